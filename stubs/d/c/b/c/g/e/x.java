// Stand-in for the Firebase Auth API: signs in anonymously on this device, with no server.
package d.c.b.c.g.e;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import d.c.d.s.b0.q0;
import d.c.d.s.b0.v0;

import java.util.UUID;

/**
 * Sign-in API.
 */
public class x {
    /** Makes a new anonymous user with a random uid, hands it to the callback, and returns the result. */
    public Task<q0> a(mo request) {
        // Completes at once, never failing, unlike Firebase's server sign-in.
        v0 user = new v0(UUID.randomUUID().toString(), true);
        request.callback.a(user);
        return Tasks.forResult(new q0(user));
    }
}
