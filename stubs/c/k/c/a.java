// Stand-in for ContextCompat: the main-thread executor and a permission check for this process.
package c.k.c;

import android.content.Context;
import android.os.Handler;
import android.os.Process;

import java.util.concurrent.Executor;

/**
 * Context helpers.
 */
public class a {

    /**
     * Returns an executor that runs tasks on the context's main thread.
     */
    public static Executor d(Context context) {
        Handler handler = new Handler(context.getMainLooper());
        return handler::post;
    }

    /**
     * Checks whether this process holds the permission.
     */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
