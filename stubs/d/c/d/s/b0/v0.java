// Stand-in for the Firebase Auth user made by a sign-in on this device.
package d.c.d.s.b0;

import d.c.d.s.o;

/**
 * A user with its uid; it is anonymous when it signed in anonymously.
 */
public class v0 extends o {
    private final String uid;
    private final boolean anonymous;
    public boolean k;

    public v0(String uid, boolean anonymous) {
        this.uid = uid;
        this.anonymous = anonymous;
    }

    @Override
    public boolean r() {
        return anonymous;
    }
}
