/*
 * Robolectric test that fills the collection from the internal c_2.c().a() with a instances,
 * builds a processor c_2 with another c_2 as its child, and checks three results of the
 * processor's a overloads. The collection is static, so clear runs both before and after each
 * test; otherwise entries would leak into other tests.
 */
package com.iab.omid.library.applovin.processor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.iab.omid.library.applovin.adsession.a;
import com.iab.omid.library.applovin.utils.e_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RootViewsTest {
    private final Collection<a> sessions = com.iab.omid.library.applovin.internal.c_2.c().a();

    @Before
    @After
    public void clear() {
        sessions.clear();
    }

    /**
     * A fresh activity per call gives each view its own window root. The z is set on that root,
     * because the expected list is ordered by root.
     */
    private View track(float z, int visibility) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        view.setVisibility(visibility);
        activity.setContentView(view);
        view.getRootView().setZ(z);
        sessions.add(new a(view));
        return view;
    }

    // Each visible tracked view's root once, in ascending z; the zero state with the
    // device info; each root visited with the child processor.
    @Test
    public void rootViews() throws Exception {
        // An entry built on null, and later one on high's parent, sit beside the real entries.
        // Expecting exactly two roots shows that the null entry is skipped and that the second
        // entry under high's root adds no duplicate.
        sessions.add(new a(null));
        View high = track(5, View.VISIBLE);
        // Its z of 3 falls between the other two, yet its root must be missing from the expected
        // list because the view is invisible.
        track(3, View.INVISIBLE);
        View low = track(1, View.VISIBLE);
        sessions.add(new a((View) high.getParent()));
        // Runs the pending main-looper tasks left by the activity setups before any root is read.
        shadowOf(Looper.getMainLooper()).idle();
        c_2 child = new c_2(null);
        c_2 processor = new c_2(child);
        // low (z 1) comes before high (z 5): the order is ascending z, not the order in which the
        // views were added.
        List<View> roots = Arrays.asList(low.getRootView(), high.getRootView());
        assertEquals(roots, processor.a());

        JSONObject state = processor.a(high);
        JSONObject info = e_2.a();
        // The concatenation equals "0000" only when each of x, y, width and height is 0.
        assertEquals("0000", "" + state.get("x") + state.get("y") + state.get("width") + state.get("height"));
        // Every key in e_2.a()'s object must appear in state with an equal value; keys that exist
        // only in state are not checked.
        info.keys().forEachRemaining(k -> assertEquals(info.opt(k), state.opt(k)));

        JSONObject json = new JSONObject();
        List<View> visited = new ArrayList<>();
        // Called once per root. Each call must receive child and this very json object, and the
        // recorded views let the visit order be compared with roots.
        processor.a(null, json, (view, p, result, hidden) -> {
            assertSame(child, p);
            assertSame(json, result);
            visited.add(view);
        }, false, false);
        assertEquals(roots, visited);
    }
}
