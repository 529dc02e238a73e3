/*
 * Shows a title string in an inflated layout. newInstance stores the title and a position in the
 * fragment's arguments, and onCreateView reads the title back through getTitle and writes it into
 * the layout's text view.
 */
package com.ZalroVia.DownloadFreeVideoPlayer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class TitleFragment extends Fragment {
    private void setTitleText(View view, String title) {
        ((TextView) view.findViewById(R.id.equalizer_view)).setText(title);
    }

    /**
     * The arguments bundle is kept when the fragment is re-created, so the title is read from it
     * rather than held in a field.
     */
    public static Fragment newInstance(String title, int position) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("position", position);
        Fragment fragment = new TitleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_title, container, false);
        setTitleText(view, getTitle());
        return view;
    }

    public String getTitle() {
        // requireArguments throws IllegalStateException if no arguments were set, as happens when
        // the fragment is built without newInstance.
        return requireArguments().getString("title");
    }
}
