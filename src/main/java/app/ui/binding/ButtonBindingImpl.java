/*
 * Binds a UserSettingsSummary's name to the text of a single MaterialButton. setStatus or
 * invalidateAll mark dirty bits and request a rebind, and executeBindings then reads and clears
 * those bits and writes the name when any relevant bit is set. No observables are watched, so the
 * name is only refreshed when a new status is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.settings.db.UserSettingsSummary;
import xyz.fenvonia.flux.R;

public class ButtonBindingImpl extends ButtonBinding {

    public final ConstraintLayout layout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2, so
     * the first pass is a full rebind.
     */
    public long dirtyFlags = -1L;
    // views bound here
    public final com.google.android.material.button.MaterialButton statusButton;


    public ButtonBindingImpl(@NonNull DataBindingComponent mapping, @NonNull View view) {
        // Two slots are mapped: slot 0 is the root ConstraintLayout and slot 1 is the status
        // button.
        this(mapping, view, ViewDataBinding.mapBindings(mapping, view, 2, null, null));
    }

    private ButtonBindingImpl(DataBindingComponent mapping, View view, Object[] bindings) {
        // The 0 tells ViewDataBinding that this binding watches no observable fields.
        super(mapping, view, 0, (MaterialButton) bindings[1]
        );
        this.statusButton = (com.google.android.material.button.MaterialButton) bindings[1];
        layout = (ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these two views.
        layout.setTag(null);
        statusButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the bits in one locked step, so a setStatus that runs during this
            // pass sets a new bit and gets its own later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserSettingsSummary statusModel = this.mStatusModel;
        String statusModelName = null;
        // Mask 0x3 covers a new status (0x1) and a full rebind (0x2); with neither bit set, the
        // button text is left unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            if (statusModel != null) {
                statusModelName = statusModel.name;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // A null status leaves statusModelName null, so the button text is set from null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusButton, statusModelName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because a full rebind covers the status bit anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override

    public void setStatus(@Nullable UserSettingsSummary Status) {
        this.mStatusModel = Status;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear it.
            dirtyFlags |= 0x1L;
        }
        // 25 is the id that setVariable accepts for this variable, so the notified id and the
        // setter id stay paired.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 25) {
            setStatus((UserSettingsSummary) variable);
        } else {
            // Any other id is reported as not handled, which lets a caller tell whether this
            // binding knows the variable.
            return false;
        }
        return true;
    }
}
