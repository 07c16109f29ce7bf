// Stand-in for the crash log core: its start time and its controller.
package d.c.d.v.j.j;

/**
 * Crash log core, started when made.
 */
public class d0 {
    public final long d_4 = System.currentTimeMillis();
    public final y g = new y();
}
