/*
 * Only measurement changes: setExpanded flips the flag and asks for layout, so the next measure
 * pass uses the new value.
 */
package com.rennenex.appmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that, once expanded, measures as tall as all its rows, so that a grid inside a
 * scrolling view shows every item instead of scrolling on its own.
 */
public class ExpandableHeightGridView extends GridView {
    public boolean expanded = false;

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Without requestLayout, the new flag would only apply when something else happened to
        // trigger a measure.
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // The largest size a measure spec holds, so the grid lays out all of its rows.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
        }
        // When not expanded, the parent's spec passes through unchanged; when expanded, AT_MOST
        // lets GridView size itself to the sum of its rows, up to that bound.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
