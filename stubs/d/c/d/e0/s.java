// Stand-in for Firebase Remote Config settings: the minimum fetch interval.
package d.c.d.e0;

/**
 * Remote config settings, made from a builder.
 */
public class s {
    final long minimumFetchIntervalSeconds;

    /** The second argument is not used. */
    public s(b_2 builder, Object unused) {
        minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
    }

    /**
     * Builder for the settings.
     */
    public static class b_2 {
        /**
         * 0 when unset; Remote Config's default is 12 hours.
         */
        long minimumFetchIntervalSeconds;

        /** Sets the minimum fetch interval, in seconds. */
        public void a(long seconds) {
            minimumFetchIntervalSeconds = seconds;
        }
    }
}
