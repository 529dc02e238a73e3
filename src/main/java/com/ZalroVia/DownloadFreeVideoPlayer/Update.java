/*
 * On creation, this activity fetches a one-line banner config from a remote host, using a file
 * named after the app's package, and adds an AdMob or Facebook banner to banner_container1. A
 * click handler fetches a second remote text and opens it as a URL. Each loader reads the response
 * on a worker thread into its own fetchedText and acts on it in onPostExecute on the main thread.
 */
package com.ZalroVia.DownloadFreeVideoPlayer;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class Update extends androidx.appcompat.app.AppCompatActivity {

	private AdView facebookAdView;
	private com.google.android.gms.ads.AdView mAdView;

	/**
	 * This is public and takes a View so a layout can bind it as a click handler. A new loader is
	 * built on each call because an AsyncTask instance can run only once.
	 */
	public void Rateme(View view) {
		new OtherAppLoader().execute();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update);
		new BannerConfigLoader().execute();
	}

	@Override
	protected void onDestroy() {
		// Either field stays null when the config names neither provider or the activity closes
		// before the loader finishes.
		if (mAdView != null) {
			mAdView.destroy();
		}
		if (facebookAdView != null) {
			facebookAdView.destroy();
		}
		super.onDestroy();
	}


	// Loads the banner provider and ad unit id ("Provider,unitId") and shows the matching banner
	private class BannerConfigLoader extends AsyncTask<Void, Void, Void> {

		/**
		 * This holds the response with its line breaks removed, or the exception's toString if the
		 * request failed.
		 */
		String fetchedText;

		@Override
		protected Void doInBackground(Void... arg0) {
			URL url = null;
			try {
				url = new URL("https://config-host.example/" + getApplicationContext().getPackageName() + ".banner4");
				BufferedReader in = new BufferedReader(
						new InputStreamReader(url.openStream()));
				try (in) {
					String inputLine;
					fetchedText = "";
					while ((inputLine = in.readLine()) != null) {
						// Lines are joined with no separator, so a response of "Admob," then "XYZ"
						// becomes "Admob,XYZ".
						fetchedText = String.format("%s%s", fetchedText, inputLine);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
				// The error text begins with the exception class name, so it matches neither
				// provider and no banner is added.
				fetchedText = e.toString();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// For example, "Facebook,123_456" splits into the provider "Facebook" and the
			// placement id "123_456".
			String[] config = fetchedText.split(",");
			if (config[0].equals("Admob")) { // Admob
				RelativeLayout root =
						findViewById(R.id.banner_container1);
				mAdView = new com.google.android.gms.ads.AdView(getApplicationContext());
				mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
				mAdView.setAdUnitId(config[1]);
				root.addView(mAdView);
				mAdView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
			}
			if (config[0].equals("Facebook")) { // Facebook
				facebookAdView = new AdView(getApplicationContext(), config[1], AdSize.BANNER_HEIGHT_50);
				RelativeLayout root =
						findViewById(R.id.banner_container1);
				// Add the ad view to your activity layout
				root.addView(facebookAdView);
				// Request an ad
				facebookAdView.loadAd();
				super.onPostExecute(result);
			}
			super.onPostExecute(result);
		}
	}

	// Loads a URL and opens it if it is valid
	private class OtherAppLoader extends AsyncTask<Void, Void, Void> {

		String fetchedText;

		@Override
		protected Void doInBackground(Void... arg0) {
			URL url = null;
			try {
				url = new URL("https://config-host.example/" + getApplicationContext().getPackageName() + ".otherapp");
				BufferedReader in = new BufferedReader(
						new InputStreamReader(url.openStream()));
				try (in) {
					String inputLine;
					fetchedText = "";
					while ((inputLine = in.readLine()) != null) {
						fetchedText = String.format("%s%s", fetchedText, inputLine);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
				fetchedText = e.toString();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Error text from a failed fetch is not a valid URL, so nothing is launched in that
			// case.
			if (URLUtil.isValidUrl(fetchedText)) {
				Intent viewIntent =
						new Intent(Intent.ACTION_VIEW,
								Uri.parse(fetchedText));
				startActivity(viewIntent);
			}
			super.onPostExecute(result);
		}
	}
}
