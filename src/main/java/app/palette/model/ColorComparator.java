/*
 * Casts both elements to DatabasePaletteColor, so any other element type throws
 * ClassCastException.
 */
package app.palette.model;

import java.util.Comparator;

// Orders palette colors by their position.
public final class ColorComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        // compareValues gives ascending order, e.g. position 2 sorts before 5; equal positions
        // compare as 0.
        return kotlin.comparisons.ComparisonsKt.compareValues(((DatabasePaletteColor) t).position, ((DatabasePaletteColor) t2).position);
    }
}
