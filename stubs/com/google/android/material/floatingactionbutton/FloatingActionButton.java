// Stand-in for Material's FloatingActionButton: an ImageButton usable in layouts.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

/**
 * A round action button.
 */
public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hides the button.
     */
    public void i() {
        setVisibility(View.GONE);
    }
}
