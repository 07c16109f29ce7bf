// Stand-in for the ad-measurement session registry: a single live collection of ad sessions.
package com.iab.omid.library.applovin.internal;

import com.iab.omid.library.applovin.adsession.a;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Holds the ad sessions.
 */
public class c_2 {
    private static final c_2 instance = new c_2();

    private final ArrayList<a> sessions = new ArrayList<a>();

    /** The registry. */
    public static c_2 c() {
        return instance;
    }

    /** The sessions; the collection is live, so adding to it registers a session. */
    public Collection<a> a() {
        return sessions;
    }
}
