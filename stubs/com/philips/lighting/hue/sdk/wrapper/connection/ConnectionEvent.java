// Replacement for the Hue SDK's ConnectionEvent (the SDK is in no registry): what a bridge connection
// reports to its callback while it connects.
package com.philips.lighting.hue.sdk.wrapper.connection;

public enum ConnectionEvent {
    /** The bridge could not be reached, or answered with something that is not a bridge reply. */
    COULD_NOT_CONNECT(1),
    /** The bridge wants its link button pressed before it gives this device a user name. */
    LINK_BUTTON_NOT_PRESSED(2),
    /** The link button was not pressed in time; the connection gave up. */
    NOT_AUTHENTICATED(3),
    /** The bridge knows this device and its state (lights, groups) has been read into the Bridge. */
    AUTHENTICATED(4),
    DISCONNECTED(5);

    private final int value;

    ConnectionEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
