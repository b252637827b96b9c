/*
 * Three phases a bridge discovery run can report: started, completed, stopped.
 */
package app.hue.bridge;

public enum DiscoveryState {
    STARTED,
    COMPLETED,
    STOPPED
}
