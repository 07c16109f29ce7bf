// Stand-in for AppCompatActivity: a plain Activity with the two members the app calls.
package c.b.c;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Base of every activity in the app.
 */
public class h extends Activity {

    /**
     * Returns the window's action bar wrapped as a {@link u}, or null where the theme has none.
     */
    public u w() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new u(bar);
    }

    /**
     * Checks a permission request code: only its low 16 bits may be used.
     */
    public void b(int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Request code " + requestCode + " uses more than the low 16 bits");
        }
    }
}
