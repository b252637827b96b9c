// Replacement for the Hue SDK's SessionObject (the SDK is in no registry): the base of objects that
// the native side tracks by a session id.
package com.philips.lighting.hue.sdk.wrapper;

public abstract class SessionObject {
    private final long sessionUid;

    protected SessionObject() {
        this(0);
    }

    protected SessionObject(long sessionUid) {
        this.sessionUid = sessionUid;
    }

    public abstract void syncNative();
}
