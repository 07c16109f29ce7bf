/*
 * Runnable that finishes the given launcher activity, for posting to a Handler so the closing
 * happens later.
 */
package app.launcher;

import com.rennenex.appmanager.AppLauncherActivity;

public class FinishActivityTask implements Runnable {
    public final AppLauncherActivity activity;

    public FinishActivityTask(AppLauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
