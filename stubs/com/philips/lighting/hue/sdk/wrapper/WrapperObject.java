// Replacement for the Hue SDK's WrapperObject (the SDK is in no registry): the base of SDK objects
// that own a native counterpart, which they free in delete().
package com.philips.lighting.hue.sdk.wrapper;

public abstract class WrapperObject {
    /**
     * Marks the constructor the native side uses to wrap an object it already made.
     */
    public static final class Scope {
        private Scope() {
        }
    }

    protected WrapperObject() {
    }

    public abstract void delete();
}
