/*
 * Runnable that opens the lite app on the launcher activity; FetchCompleteListener posts it to run
 * after the banner wait.
 */
package app.launcher;

import com.rennenex.appmanager.AppLauncherActivity;

public class DelayedLaunchTask implements Runnable {
    public final AppLauncherActivity activity;

    public DelayedLaunchTask(AppLauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openLiteApp();
    }
}
