// Stand-in for the banner ad view used in layouts.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A banner ad view for layouts.
 */
public class AdView extends BaseAdView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
