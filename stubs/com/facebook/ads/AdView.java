// Stand-in for the Audience Network ad SDK, which no registry here serves: it fetches and shows
// no ads, and has only the members that this app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty view where the banner would be. */
public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
