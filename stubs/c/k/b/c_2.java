// Stand-in for ActivityCompat: only the static field the app reads.
package c.k.b;

/**
 * Activity helpers.
 */
public class c_2 {
    public static int b;
}
