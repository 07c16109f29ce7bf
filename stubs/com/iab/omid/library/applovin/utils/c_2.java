// Stand-in for the ad-measurement view-state JSON helpers.
package com.iab.omid.library.applovin.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds view-state JSON.
 */
public class c_2 {

    /** A view state for the given rectangle. */
    public static JSONObject a(int x, int y, int width, int height) {
        Map<String, Object> state = new HashMap<String, Object>();
        state.put("x", x);
        state.put("y", y);
        state.put("width", width);
        state.put("height", height);
        return new JSONObject(state);
    }

    /** Copies every key of info into state. */
    public static void a(JSONObject state, JSONObject info) {
        try {
            Iterator<String> keys = info.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                state.put(key, info.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
