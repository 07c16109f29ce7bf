// Stand-in for Firebase Auth: the sign-in state of this device, with anonymous sign-in only.
package com.google.firebase.auth;

import d.c.b.c.g.e.x;
import d.c.d.j;
import d.c.d.s.o;

/**
 * Sign-in state of the default app. No server is reached.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;

    public final j a_4;
    public final x e = new x();
    /** The signed-in user, or null. */
    public volatile o f;
    /** The tenant id, or null. */
    public String i;

    private FirebaseAuth(j app) {
        a_4 = app;
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            // Never throws for a missing default app, unlike Firebase Auth.
            instance = new FirebaseAuth(j.c());
        }
        return instance;
    }
}
