/*
 * A Palette filter that accepts a colour only when its HSL saturation is at least 0.4 and its
 * lightness at least 0.35.
 */
package app.model.palette;

public final class ColorFilter implements androidx.palette.graphics.Palette.Filter {
    public static final ColorFilter DEFAULT_FILTER = new ColorFilter(0);

    public static final ColorFilter STRICT_FILTER = new ColorFilter(1);

    public final int mode;

    public ColorFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean isAllowed(int color, float[] hsl) {
        // Modes 0 and 1 apply the same test; any other mode throws a NullPointerException on every
        // call.
        switch(this.mode) {
            case 0:
                return !(hsl[1] < 0.4F) && !(hsl[2] < 0.35F);
            case 1:
                return !(hsl[1] < 0.4F) && !(hsl[2] < 0.35F);
            default:
                throw null;
        }
    }
}
