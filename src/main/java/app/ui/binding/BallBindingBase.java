/*
 * Declares the ColorBall view and two bindable variables, a palette and a click handler, for a
 * ball item layout. A subclass supplies the setters that mark the variables dirty and apply them.
 * The getters return the fields as last assigned, which is null until they are set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.color.ColorClickHandler;
import app.model.palette.ColorPalette;
import xyz.fenvonia.flux.party.customviews.ColorBall;

public abstract class BallBindingBase extends ViewDataBinding {

    public static final int DEFAULT_ID;
    @Bindable
    public ColorPalette mPaletteItem;
    @Bindable
    public ColorClickHandler mBallController;
    @NonNull
    public final ColorBall mBall;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Stores the ball view that the subclass resolved from its bindings array.
     */
    public BallBindingBase(final Object bindingComponent, final View root, final int n, final ColorBall mBall) {
        super(bindingComponent, root, n);
        this.mBall = mBall;
    }

    public abstract void setPaletteItem(@Nullable final ColorPalette p0);

    public abstract void setBallController(@Nullable final ColorClickHandler p0);

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public ColorPalette getPaletteItem() { return mPaletteItem; }
    public ColorClickHandler getBallController() { return mBallController; }
}
