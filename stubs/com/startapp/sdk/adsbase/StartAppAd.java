// Stand-in for the StartApp ad SDK, which no registry here serves: it fetches and shows no ads,
// and has only the members that this app calls.
package com.startapp.sdk.adsbase;

import android.app.Activity;
import android.os.Bundle;

import com.startapp.sdk.ads.splash.SplashConfig;

public class StartAppAd {
    /** The splash last asked for; the stand-in shows none. */
    public static SplashConfig requestedSplash;

    /**
     * This only records the config; the real SDK shows a splash.
     */
    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
        requestedSplash = config;
    }
}
