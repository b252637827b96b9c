/*
 * Binds the user settings layout to ActionButtonBinding, with its add button in slot 1 and its
 * root ConstraintLayout in slot 0. The layout declares no variables, so the dirty flag only
 * records that a rebind is pending. invalidateAll sets bit 1 and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it in between.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import xyz.fenvonia.flux.R;

public class UserSettingsBinding extends ActionButtonBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The add button's id goes to slot 1, which the constructor hands to the superclass.
        UserSettingsBinding.sViewsWithIds.put(R.id.user_settings_add_btn, 1);
    }

    public final ConstraintLayout mContainer;
    public long mDirtyFlags;

    public UserSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the add button at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, UserSettingsBinding.sViewsWithIds));
    }

    private UserSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[1]);
        // All bits are set at first; invalidateAll below narrows them to bit 1.
        this.mDirtyFlags = -1L;
        (this.mContainer = (ConstraintLayout) bindings[0]).setTag((Object) null);
        // Lets the library find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only clears the pending flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, final int fieldId) {
        // No observable fields are registered, so no change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return false;
    }
}
