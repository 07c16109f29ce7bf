// Stand-in for the banner ad view: ads load at once and hold no content, so the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view that shows a banner ad.
 */
public class BaseAdView extends FrameLayout {

    /**
     * Never requests or shows an ad here, unlike the real banner view.
     */
    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner; it holds no content and no listener waits for it, so nothing changes. */
    public void loadAd(AdRequest request) {
    }

    /** Pauses the banner; an empty banner has nothing running. */
    public void pause() {
    }

    /** Resumes the banner; an empty banner has nothing running. */
    public void resume() {
    }

    /** Releases the banner; an empty banner holds nothing. */
    public void destroy() {
    }
}
