/*
 * Holds the four bindable variables of the toggle row: a hidden flag, a background colour, a text
 * resource id and a click controller. It declares their setters for ToggleBinding, which marks the
 * variables dirty and applies them. No views are kept here. The getters return the fields as last
 * set, which is null before any setter runs.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.color.IntClickListenerHolder;

public abstract class ToggleBindingBase extends ViewDataBinding {

    public static final int DEFAULT_ID;
    @Bindable
    public Boolean mHidden;
    @Bindable
    public Integer mBackgroundColor;
    @Bindable
    public Integer mTextResId;
    @Bindable
    public IntClickListenerHolder mToggleController;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Only forwards to ViewDataBinding; the subclass keeps the views.
     */
    public ToggleBindingBase(final Object bindingComponent, final View root, final int n) {
        super(bindingComponent, root, n);
    }

    public abstract void setHidden(@Nullable final Boolean p0);

    public abstract void setBackgroundColor(@Nullable final Integer p0);

    public abstract void setToggleController(@Nullable final IntClickListenerHolder p0);

    public abstract void setTextResId(@Nullable final Integer p0);

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public Boolean getHidden() { return mHidden; }
    public Integer getBackgroundColor() { return mBackgroundColor; }
    public IntClickListenerHolder getToggleController() { return mToggleController; }
    public Integer getTextResId() { return mTextResId; }
}
