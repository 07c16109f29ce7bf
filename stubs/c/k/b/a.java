// Stand-in for ActivityCompat's permission result task: reports current grant results to the activity.
package c.k.b;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Reports the permissions' current grant results to the activity's onRequestPermissionsResult.
 */
public class a implements Runnable {
    private final String[] permissions;
    private final Activity activity;
    private final int requestCode;

    public a(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        PackageManager pm = activity.getPackageManager();
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            results[i] = pm.checkPermission(permissions[i], activity.getPackageName());
        }
        activity.onRequestPermissionsResult(requestCode, permissions, results);
    }
}
