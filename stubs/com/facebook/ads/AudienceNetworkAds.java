// Stand-in for the Audience Network ad SDK, which no registry here serves: it fetches and shows
// no ads, and has only the members that this app calls.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
