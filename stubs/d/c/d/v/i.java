// Stand-in for the crash log (Crashlytics) component of the app: holds its core.
package d.c.d.v;

import d.c.d.v.j.j.d0;

/**
 * Crash log component; messages go through its core.
 */
public class i {
    public final d0 a = new d0();
}
