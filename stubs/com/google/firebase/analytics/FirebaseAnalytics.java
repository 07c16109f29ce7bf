// Stand-in for Firebase Analytics: events are recorded in the log, not sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Analytics of this app; each event is written to the log.
 */
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final Recorder a = new Recorder();

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Records events.
     */
    public static class Recorder {
        /** Records an event with its parameters, at the given time or now. */
        public void b(String origin, String name, Bundle params, boolean unusedA, boolean unusedB, Long timestamp) {
            long time = timestamp != null ? timestamp : System.currentTimeMillis();
            Log.i("Analytics", "Event " + name + " from " + origin + " at " + time + ": " + params);
        }
    }

    /**
     * Parameter names.
     */
    public static class Param {
        public static final String ITEM_ID = "item_id";
    }

    /**
     * Event names.
     */
    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }
}
