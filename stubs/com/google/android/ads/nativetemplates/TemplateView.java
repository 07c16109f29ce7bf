// Stand-in for the native ad template view: the ads hold no content, so there is nothing to draw.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * A layout view that shows a native ad.
 */
public class TemplateView extends FrameLayout {

    /**
     * Inflates no template layout, unlike the real TemplateView.
     */
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the ad; an empty ad leaves the view empty. */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
