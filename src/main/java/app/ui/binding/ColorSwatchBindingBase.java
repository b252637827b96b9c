/*
 * Holds the swatch ImageView and two bindable variables, a HueLight item and its click handler,
 * for the swatch row layout. ColorSwatchBinding implements the setters that mark the variables
 * dirty and applies them in its bind pass. The getters return the fields as last set, which is
 * null until then.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.hue.model.HueLight;
import app.model.color.ItemClickHandler;

public abstract class ColorSwatchBindingBase extends ViewDataBinding {

    public static final int DEFAULT_ID;
    @Bindable
    public HueLight mColorItem;
    @Bindable
    public ItemClickHandler mColorController;
    @NonNull
    public final ImageView mSwatch;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Takes the swatch view that the subclass pulled from slot 2.
     */
    public ColorSwatchBindingBase(final Object bindingComponent, final View root, final int n, final ImageView mSwatch) {
        super(bindingComponent, root, n);
        this.mSwatch = mSwatch;
    }

    public abstract void setColorItem(@Nullable final HueLight p0);

    public abstract void setColorController(@Nullable final ItemClickHandler p0);

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public HueLight getColorItem() { return mColorItem; }
    public ItemClickHandler getColorController() { return mColorController; }
}
