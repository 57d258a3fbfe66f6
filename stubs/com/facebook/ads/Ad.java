// Stand-in for the Audience Network ad SDK, which no registry here serves: it fetches and shows
// no ads, and has only the members that this app calls.
package com.facebook.ads;

public interface Ad {
}
