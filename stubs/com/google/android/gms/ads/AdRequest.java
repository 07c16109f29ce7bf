// Stand-in for the ad request: a request carries no targeting here.
package com.google.android.gms.ads;

/**
 * A request for one ad.
 */
public class AdRequest {

    /**
     * Builds a request.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
