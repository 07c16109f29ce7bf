/*
 * Finds the distinct root views of all ad sessions whose tracked view passes h.e and orders them
 * by ascending h.c value. The list comes from the session manager singleton, and each root is
 * handed to the visitor together with the wrapped processor. a(View) ignores its argument and
 * returns a zero-bounds object merged with e_2.a().
 */
package com.iab.omid.library.applovin.processor;

import android.view.View;

import com.iab.omid.library.applovin.utils.e_2;
import com.iab.omid.library.applovin.utils.h;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

import org.json.JSONObject;

public class c_2 implements a {

    /**
     * Wrapped processor that is passed to the visitor along with each root view.
     */
    private final a a;

    public c_2(a processor) {
        this.a = processor;
    }

    public ArrayList<View> a() {
        ArrayList<View> result = new ArrayList<View>();
        com.iab.omid.library.applovin.internal.c_2 sessionManager = com.iab.omid.library.applovin.internal.c_2.c();
        if (sessionManager != null) {
            Collection<com.iab.omid.library.applovin.adsession.a> sessions = sessionManager.a();
            int capacity = sessions.size() * 2 + 3;
            // Views are compared by reference, so two sessions whose views share one window root
            // add that root only once; with 2 sessions the expected size is 2*2+3 = 7.
            IdentityHashMap<View, View> rootViews = new IdentityHashMap<View, View>(capacity);
            for (com.iab.omid.library.applovin.adsession.a session : sessions) {
                View trackedView = session.c();
                if (trackedView == null || !h.e(trackedView)) continue;
                View rootView = trackedView.getRootView();
                if (rootView == null) continue;
                if (rootViews.containsKey(rootView)) continue;
                rootViews.put(rootView, rootView);
                float topZ = h.c(rootView);
                int index;
                // keep the list ordered by ascending z value
                for (index = result.size(); (index > 0) && (h.c(result.get(index - 1)) > topZ); --index) ;
                result.add(index, rootView);
            }
        }
        return result;
    }

    @Override
    public JSONObject a(View view) {
        JSONObject rootViewInfo = com.iab.omid.library.applovin.utils.c_2.a(0, 0, 0, 0);
        com.iab.omid.library.applovin.utils.c_2.a(rootViewInfo, e_2.a());
        return rootViewInfo;
    }

    @Override
    public void a(View view, JSONObject resultJson, a.a_2 visitor, boolean changeVisibility, boolean isAnyParentHidden) {
        // The view argument is not used; the roots are rebuilt from the sessions on every call.
        ArrayList<View> rootViews = a();
        for (View rootView : rootViews) {
            visitor.a(rootView, a, resultJson, isAnyParentHidden);
        }
    }

}
