// Stand-in for the Facebook Audience Network banner: it keeps its placement id and shows no ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * Empty here, while the real view fetches and shows an ad.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
