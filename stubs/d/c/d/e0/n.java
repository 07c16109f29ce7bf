// Stand-in for Firebase Remote Config: defaults from an XML resource; fetch and activate with no server.
package d.c.d.e0;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Remote config. A value in effect is the activated fetched one, else the default, else "".
 * There is no config server here, so a fetch succeeds and brings no values.
 */
public class n {
    private static n instance;

    public final Executor c = Executors.newSingleThreadExecutor();
    volatile s settings;
    private Map<String, String> defaults = new HashMap<>();
    private Map<String, String> fetched;
    private Map<String, String> active = new HashMap<>();

    private n() {}

    public static synchronized n d() {
        if (instance == null) {
            instance = new n();
        }
        return instance;
    }

    /**
     * Replaces the defaults with the entries of an XML resource:
     * {@code <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>}.
     */
    public void g(int resourceId) {
        Map<String, String> values = new HashMap<>();
        try (XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if (tag.equals("entry")) {
                        key = null;
                        value = "";
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("entry") && key != null) {
                        values.put(key, value);
                    }
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("RemoteConfig", "Could not read the defaults", e);
        }
        synchronized (this) {
            defaults = values;
        }
    }

    /** Fetch: succeeds with no new values, as no server is reached. */
    public synchronized Task<Void> b() {
        // The minimum fetch interval in the settings is never read here, while Firebase Remote
        // Config uses it to serve cached values instead of going to its server.
        fetched = new HashMap<>();
        return Tasks.forResult(null);
    }

    /** Activate: the last fetched values take effect; false when nothing was fetched since. */
    public synchronized Task<Boolean> a() {
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        active = fetched;
        fetched = null;
        return Tasks.forResult(true);
    }

    public synchronized String e(String key) {
        if (active.containsKey(key)) {
            return active.get(key);
        }
        if (defaults.containsKey(key)) {
            return defaults.get(key);
        }
        return "";
    }

    /** The value in effect as a boolean: true for 1, true, t, yes, y or on, in any case. */
    public boolean c(String key) {
        return e(key).matches("(?i)1|true|t|yes|y|on");
    }
}
