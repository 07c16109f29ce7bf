// Stand-in for an ad-measurement ad session: it tracks one view.
package com.iab.omid.library.applovin.adsession;

import android.view.View;

/**
 * An ad session and the view it tracks.
 */
public class a {
    private final View view;

    public a(View view) {
        this.view = view;
    }

    /** The tracked view. */
    public View c() {
        return view;
    }
}
