/*
 * Holds one palette as twelve brightness slots of colors and hands out colors from it one at a
 * time. The constructor reads position 0 of each slot into colors and argbs. nextColor and
 * nextRandomColor then step through or sample that list. Each pick is also written to static
 * fields shared by all palettes, so those fields hold the last color handed out by any instance.
 */
package app.model.palette;

import com.philips.lighting.hue.sdk.wrapper.entertainment.Color;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ColorPalette {
    /**
     * Index that nextColor returns next; it wraps to 0 after the last color.
     */
    public int cycleIndex;
    /**
     * Index of the previous random pick; -1 lets the first draw take any index.
     */
    public int lastIndex;
    public final int id;
    public final String label;
    /**
     * Keyed by slot 0 to 11, and each slot's list needs at least one color for the constructor to
     * finish.
     */
    public final Map<Integer, List<Color>> colorsByBrightness;
    public List<Integer> argbs;
    public final List<Color> colors;
    public final String title;

    /**
     * Last color returned by nextColor from any palette; null until the first call.
     */
    public static Color lastCycled = null;
    /**
     * Last color returned by nextRandomColor from any palette; null until the first call.
     */
    public static Color lastRandom = null;

    // The same two colours under the names the effect engine reads; set together with them.
    public static Color lastCycledColor = null;
    public static Color lastRandomColor = null;

    public ColorPalette(int id, String label, Map<Integer, ? extends List<Color>> colors, boolean userMade, boolean premium, String title) {
        this.id = id;
        this.label = label;
        this.colorsByBrightness = (Map<Integer, List<Color>>) (Map) colors;
        this.title = title;
        this.argbs = new ArrayList<>();
        this.colors = new ArrayList<>();
        this.lastIndex = -1;
        // One entry per slot 0..11: its first color as packed RGB and as a hue color
        for (int slot = 0; slot <= 11; slot++) {
            this.argbs.add(Integer.valueOf(toArgb(slot)));
            this.colors.add(toColor(slot, 0));
        }
    }

    // Without a title, as the built-in fallback palettes are made.
    public ColorPalette(int id, String label, Map<Integer, ? extends List<Color>> colors, boolean userMade, boolean premium) {
        this(id, label, colors, userMade, premium, null);
    }

    // Bits of defaultsMask mark the parameters that take their default value
    public ColorPalette(int id, String label, Map colors, boolean userMade, boolean premium, String title, int defaultsMask) {
        // Bit 8 forces userMade to true and bit 0x10 forces premium to true, so mask 0x18 sets
        // both whatever values were passed.
        this(id, label, colors, (defaultsMask & 8) != 0 ? true : userMade, (defaultsMask & 0x10) != 0 ? true : premium, null);
        int titleDefault = defaultsMask & 0x20;
    }

    public final List<Integer> getArgbs() {
        return this.argbs;
    }

    /**
     * Any brightness outside 0 to 10, negative or above 11 included, reads slot 11; a position
     * past the end of the slot's list throws IndexOutOfBoundsException.
     */
    public final Color toColor(int brightness, int position) {
        List<Color> slotColors;
        switch(brightness) {
            case 0:
                slotColors = this.colorsByBrightness.get(0);
                break;
            case 1:
                slotColors = this.colorsByBrightness.get(1);
                break;
            case 2:
                slotColors = this.colorsByBrightness.get(2);
                break;
            case 3:
                slotColors = this.colorsByBrightness.get(3);
                break;
            case 4:
                slotColors = this.colorsByBrightness.get(4);
                break;
            case 5:
                slotColors = this.colorsByBrightness.get(5);
                break;
            case 6:
                slotColors = this.colorsByBrightness.get(6);
                break;
            case 7:
                slotColors = this.colorsByBrightness.get(7);
                break;
            case 8:
                slotColors = this.colorsByBrightness.get(8);
                break;
            case 9:
                slotColors = this.colorsByBrightness.get(9);
                break;
            case 10:
                slotColors = this.colorsByBrightness.get(10);
                break;
            default:
                slotColors = this.colorsByBrightness.get(11);
        }
        // Throws a NullPointerException when the map has no list for the chosen slot.
        Intrinsics.checkNotNull(slotColors);
        return slotColors.get(position);
    }

    /**
     * Reads position 0 of the slot, with the same fallback to slot 11 as toColor.
     */
    public final int toArgb(int brightness) {
        Color color;
        switch(brightness) {
            case 0:
                color = this.toColor(0, 0);
                break;
            case 1:
                color = this.toColor(1, 0);
                break;
            case 2:
                color = this.toColor(2, 0);
                break;
            case 3:
                color = this.toColor(3, 0);
                break;
            case 4:
                color = this.toColor(4, 0);
                break;
            case 5:
                color = this.toColor(5, 0);
                break;
            case 6:
                color = this.toColor(6, 0);
                break;
            case 7:
                color = this.toColor(7, 0);
                break;
            case 8:
                color = this.toColor(8, 0);
                break;
            case 9:
                color = this.toColor(9, 0);
                break;
            case 10:
                color = this.toColor(10, 0);
                break;
            default:
                color = this.toColor(11, 0);
        }
        // Scales each channel by 255 and rounds half to even, so red 0.5 gives 127.5 and then 128;
        // Color.rgb packs the three channels with a fully opaque alpha byte.
        int argb = android.graphics.Color.rgb((int)Math.rint(color.getRed() * (double)255), (int)Math.rint(color.getGreen() * (double)255), (int)Math.rint(color.getBlue() * (double)255));
        return argb;
    }
    /**
     * Returns the color at cycleIndex and then advances it; with the twelve colors from the
     * constructor, index 11 returns the last color and resets the index to 0.
     */
    public final Color nextColor() {
        Color color = colors.get(cycleIndex);
        if (cycleIndex == colors.size() - 1) {
            cycleIndex = 0;
        } else {
            cycleIndex = cycleIndex + 1;
        }
        // Static, so a call on any palette overwrites it.
        lastCycled = color;
        lastCycledColor = color;
        return color;
    }

    public final Color nextRandomColor() {
        int index;
        // Draw again until the index differs from the previous pick
        do {
            Random.Default random = Random.Default;
            int size = this.colors.size();
            // Draws from 0 to size minus 1; with lastIndex 4, a draw of 4 is rejected and a draw
            // of 7 returns colors[7] and sets lastIndex to 7.
            index = random.nextInt(size);
        } while (index == this.lastIndex);

        this.lastIndex = index;
        Color color = (Color)this.colors.get(index);
        // Static like lastCycled, so it holds the latest random pick from any palette.
        lastRandom = color;
        lastRandomColor = color;
        return color;
    }
}
