/*
 * Abstract base for a binding around one ColorBall view. It keeps a palette, a selected index and
 * a listener holder in public fields, and leaves the setters that fill them to subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.palette.ColorPalette;
import app.dorvivik.exclusions.ui.SectionListenerHolder;
import xyz.fenvonia.flux.party.customviews.ColorBall;

public abstract class ColorBallBindingBase extends ViewDataBinding {

    public static final int defaultFlag = 0;

    public final ColorBall contentTextView;

    /**
     * These variables stay null until a subclass setter stores them.
     */
    public ColorPalette paletteColors;
    public Integer selectedIndex;
    public SectionListenerHolder colorItem;

    public ColorBallBindingBase(Object paramObject, View paramView,
                                int flags, ColorBall ball) {
        super(paramObject, paramView, flags);

        contentTextView = ball;
    }

    // Setters for the binding variables
    public abstract void setPaletteColors(ColorPalette colorPalette);

    public abstract void setSelectedIndex(Integer selectedIndex);

    public abstract void setColorItem(SectionListenerHolder colorItem);
}
