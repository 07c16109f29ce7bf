// Stand-in for the Firebase Auth user.
package d.c.d.s;

/**
 * A signed-in user.
 */
public abstract class o {
    /** Whether the user signed in anonymously. */
    public abstract boolean r();
}
