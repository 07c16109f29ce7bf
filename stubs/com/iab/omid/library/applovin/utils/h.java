// Stand-in for the ad-measurement view helpers.
package com.iab.omid.library.applovin.utils;

import android.view.View;

/**
 * View checks.
 */
public class h {

    /** Whether the view is on screen: attached to a window and shown with all its parents. */
    public static boolean e(View view) {
        return view.isAttachedToWindow() && view.isShown();
    }

    /** The view's z value. */
    public static float c(View view) {
        return view.getZ();
    }
}
