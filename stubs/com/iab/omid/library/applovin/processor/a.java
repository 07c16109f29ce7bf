// Stand-in for the ad-measurement view processor interface.
package com.iab.omid.library.applovin.processor;

import android.view.View;

import org.json.JSONObject;

/**
 * Turns views into view-state JSON and walks their children with a visitor.
 */
public interface a {

    /** The view state of the given view. */
    JSONObject a(View view);

    /** Hands the views this processor covers under the given view to the visitor. */
    void a(View view, JSONObject resultJson, a_2 visitor, boolean changeVisibility, boolean isAnyParentHidden);

    /**
     * Visits one view with the processor for its children.
     */
    interface a_2 {
        void a(View view, a processor, JSONObject resultJson, boolean isAnyParentHidden);
    }
}
