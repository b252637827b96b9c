/*
 * Abstract data-binding base for the list_item_user_settings layout; it keeps the layout's one
 * MaterialButton and a UserSettingsSummary variable, and leaves the setter to a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.settings.db.UserSettingsSummary;

public abstract class ButtonBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Read back by getStatus; nothing in this class assigns it.
     */
    public UserSettingsSummary mStatusModel;
    @NonNull
    public final MaterialButton button;

    static {
        DEFAULT_VALUE = 0;
    }

    public ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
    /**
     * Abstract, so how the value is stored and pushed to the button depends on the concrete
     * subclass.
     */
    public abstract void setStatus(@Nullable UserSettingsSummary StatusModel);

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public MaterialButton getStatusButton() { return button; }

    /**
     * DataBindingUtil returns the binding class the library pairs with this layout; attachToParent
     * decides whether the new root is added to parent.
     */
    public static ButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, xyz.fenvonia.flux.R.layout.list_item_user_settings, parent, attachToParent);
    }
    public UserSettingsSummary getStatus() { return mStatusModel; }
}
