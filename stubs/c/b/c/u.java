// Stand-in for the AppCompat action bar: wraps the window's android.app.ActionBar.
package c.b.c;

import android.app.ActionBar;

/**
 * The screen's action bar; {@link #q} says whether the app has hidden it.
 */
public class u {
    public boolean q;
    private final ActionBar bar;

    public u(ActionBar bar) {
        this.bar = bar;
    }

    /**
     * Shows or hides the bar according to {@link #q}.
     */
    public void g(boolean fromSystem) {
        if (q) {
            bar.hide();
        } else {
            bar.show();
        }
    }
}
