package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.settings.db.UserSettingsSummary;

/**
 * Base for a single-button layout whose state comes from a UserSettingsSummary passed to
 * setStatus.
 */
public abstract class ButtonBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public UserSettingsSummary mStatusModel;
    @NonNull
    public final MaterialButton button;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The button is the only view kept, and mStatusModel starts null.
     */
    public ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
    public abstract void setStatus(@Nullable UserSettingsSummary StatusModel);
}
