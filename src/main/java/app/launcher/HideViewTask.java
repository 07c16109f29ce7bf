/*
 * Runnable that hides the lite app activity's progressView with INVISIBLE, which keeps its layout
 * space; run it on the UI thread.
 */
package app.launcher;

import android.view.View;

import com.rennenex.appmanager.LiteAppActivity;

public class HideViewTask implements Runnable {
    public final LiteAppActivity activity;

    public HideViewTask(LiteAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressView.setVisibility(View.INVISIBLE);
    }
}
