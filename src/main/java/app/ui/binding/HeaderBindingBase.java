/*
 * Declares three bindable header variables: an icon resource id, an expanded flag and a settings
 * click handler. The setters are abstract and left to a subclass, and the getters return the
 * fields as last assigned. Each variable stays null until its setter runs.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.color.IntClickHandler;

public abstract class HeaderBindingBase extends ViewDataBinding {

    public static final int DEFAULT_ID;
    @Bindable
    public Integer mIconResId;
    @Bindable
    public Boolean mExpanded;
    @Bindable
    public IntClickHandler mSettingsController;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Only forwards the component, the root and the count to ViewDataBinding.
     */
    public HeaderBindingBase(final Object bindingComponent, final View root, final int n, final View view) {
        super(bindingComponent, root, n);
    }

    public abstract void setSettingsController(@Nullable final IntClickHandler p0);

    public abstract void setIconResId(@Nullable final Integer p0);

    public abstract void setExpanded(@Nullable final Boolean p0);

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public IntClickHandler getSettingsController() { return mSettingsController; }
    public Integer getIconResId() { return mIconResId; }
    public Boolean getExpanded() { return mExpanded; }
}
