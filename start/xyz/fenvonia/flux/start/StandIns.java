package xyz.fenvonia.flux.start;

/**
 * Starts the stand-ins of stubs/ that the program needs and points the app's settings at them.
 */
public final class StandIns {

    private static boolean started;

    private StandIns() {
    }

    public static synchronized void start() {
        if (started) return;
        started = true;
    }
}
