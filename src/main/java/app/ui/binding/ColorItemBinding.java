/*
 * Declares the binding for a color list item. It keeps the root ConstraintLayout and three layout
 * variables (a PairClickHandler, a text color and a background color), and a concrete subclass
 * implements their setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.color.PairClickHandler;

public abstract class ColorItemBinding extends ViewDataBinding {


    @Nullable
    public final ConstraintLayout rootLayout;

    /**
     * The getters below read these fields directly. Nothing here assigns them, so they stay null
     * until a subclass setter writes them.
     */
    @Nullable
    public PairClickHandler mColorModel;

    @Nullable
    public Integer mTextColor;

    @Nullable
    public Integer mBackgroundColor;


    public static final int sDummyIndex = 0;

    /**
     * rootLayout may be null, matching its annotation, so code that uses the field must check it.
     */
    public ColorItemBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                               @Nullable ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;

    }

    public abstract void setColorModel(@Nullable PairClickHandler colorModel);

    public abstract void setTextColor(@Nullable Integer textColor);

    public abstract void setBackgroundColor(@Nullable Integer backgroundColor);

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public PairClickHandler getColorModel() { return mColorModel; }
    public Integer getTextColor() { return mTextColor; }
    public Integer getBackgroundColor() { return mBackgroundColor; }
}
