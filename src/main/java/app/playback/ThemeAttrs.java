/*
 * Holds two shared one-element int arrays, primaryAttrs and secondaryAttrs.
 */
package app.playback;

public final class ThemeAttrs {
    public static final int[] primaryAttrs = {2130969195};

    public static final int[] secondaryAttrs = {2130968998};
}
