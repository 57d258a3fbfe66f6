// Stand-in for the StartApp ad SDK, which no registry here serves: it fetches and shows no ads,
// and has only the members that this app calls.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
