// Stand-in for the crash log controller: writes messages to the log from its worker.
package d.c.d.v.j.j;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Crash log controller with a background worker.
 */
public class y {
    public final Worker d_4 = new Worker();

    /** Writes a message with its time since the start, in milliseconds. */
    void write(long timestamp, String message) {
        // Goes only to Logcat; Crashlytics keeps messages for the next crash report.
        Log.i("CrashLog", timestamp + " ms: " + message);
    }

    /**
     * Runs jobs one at a time on a background thread.
     */
    public static class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public void b(Runnable job) {
            executor.execute(job);
        }
    }
}
