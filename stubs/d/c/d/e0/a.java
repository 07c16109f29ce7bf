// Stand-in for the Firebase Remote Config job that applies settings.
package d.c.d.e0;

import java.util.concurrent.Callable;

/**
 * Applies the settings to the remote config.
 */
public class a implements Callable<Void> {
    private final n remoteConfig;
    private final s settings;

    public a(n remoteConfig, s settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.settings = settings;
        return null;
    }
}
