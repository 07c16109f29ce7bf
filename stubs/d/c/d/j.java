// Stand-in for FirebaseApp: the default app of this process and its components.
package d.c.d;

import android.app.ActivityThread;
import android.content.Context;

import d.c.d.v.i;

import java.util.HashMap;
import java.util.Map;

/**
 * The default app, made on first use with the application context of the running process.
 */
public class j {
    private static j defaultApp;

    private final Context context;
    public final Components d_4 = new Components();

    private j(Context context) {
        this.context = context;
        d_4.components.put(i.class, new i());
    }

    public static synchronized j c() {
        if (defaultApp == null) {
            // Made on first use, while FirebaseApp throws when the default app was never
            // initialized.
            defaultApp = new j(ActivityThread.currentApplication());
        }
        return defaultApp;
    }

    /** Checks that the app is live: bound to an application running in this process. */
    public void a() {
        if (context == null) {
            throw new IllegalStateException("No application is running in this process");
        }
    }

    /**
     * The app's components, one instance per class.
     */
    public static class Components {
        final Map<Class<?>, Object> components = new HashMap<>();

        public <T> T a(Class<T> type) {
            return type.cast(components.get(type));
        }
    }
}
