// Stand-in for the Firebase Auth sign-in result.
package d.c.d.s.b0;

/**
 * The result of a sign-in: the signed-in user.
 */
public class q0 {
    private final v0 user;

    public q0(v0 user) {
        this.user = user;
    }
}
