// Stand-in for the crash log job that writes one message.
package d.c.d.v.j.j;

/**
 * Writes a message, with its time since the start, through the controller.
 */
public class z implements Runnable {
    private final y controller;
    private final long timestamp;
    private final String message;

    public z(y controller, long timestamp, String message) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public void run() {
        controller.write(timestamp, message);
    }
}
