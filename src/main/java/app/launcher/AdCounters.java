/*
 * Ad trigger counters and a flag, kept in static fields shared by the whole process; the lazily
 * made singleton holds no state itself.
 */
package app.launcher;

public class AdCounters {
    public static int openCount = 0;
    public static int closeCount = 0;
    public static int useCount = 0;
    public static int actionCount = 0;
    public static boolean flagSet = false;
    public static AdCounters instance;

    public static AdCounters getInstance() {
        if (instance == null) {
            instance = new AdCounters();
        }
        return instance;
    }
}
