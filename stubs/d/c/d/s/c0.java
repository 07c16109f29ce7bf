// Stand-in for the Firebase Auth callback that makes a signed-in user current.
package d.c.d.s;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Makes the signed-in user the current user of the auth.
 */
public class c0 {
    private final FirebaseAuth auth;

    public c0(FirebaseAuth auth) {
        this.auth = auth;
    }

    public void a(o user) {
        auth.f = user;
    }
}
