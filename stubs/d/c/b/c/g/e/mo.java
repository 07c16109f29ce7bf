// Stand-in for the Firebase Auth anonymous sign-in request.
package d.c.b.c.g.e;

import d.c.d.j;
import d.c.d.s.c0;

/**
 * An anonymous sign-in request: tenant, app and the callback told of the signed-in user.
 */
public class mo {
    final String tenantId;
    j app;
    c0 callback;

    public mo(String tenantId) {
        this.tenantId = tenantId;
    }

    public void f(j app) {
        this.app = app;
    }

    public void d(c0 callback) {
        this.callback = callback;
    }
}
