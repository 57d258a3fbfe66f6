// Stand-in for the Audience Network ad SDK, which no registry here serves: it fetches and shows
// no ads, and has only the members that this app calls.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    /** The banner's height in dp. */
    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
