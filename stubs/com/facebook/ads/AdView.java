// Stand-in for the Audience Network ad SDK, which no registry here serves: it fetches and shows
// no ads, and has only the members that this app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty view of the banner's size where the banner would be. */
public class AdView extends View implements Ad {
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                Math.round(adSize.height * getResources().getDisplayMetrics().density));
    }

    /**
     * Loads nothing; the real SDK fetches a banner.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
