// Stand-in for the Firebase Remote Config step that activates after a fetch.
package d.c.d.e0;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

/**
 * Activates the fetched values once the fetch has succeeded.
 */
public class d_2 implements SuccessContinuation<Void, Boolean> {
    private final n remoteConfig;

    public d_2(n remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task<Boolean> then(Void unused) {
        return remoteConfig.a();
    }
}
