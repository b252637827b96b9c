/*
 * Binds a two-button layout to a selected PackageSettings and a ClickHandler. The constructor
 * finds the root and both buttons through mapBindings, and executeBindings shows the selection's
 * name resource as the text of both buttons. A click on the primary button goes through an
 * IndexedClickListener with index 1 to onItemClick, which passes the current selection to the
 * handler's clickListener.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.party.model.PackageSettings;
import app.ui.click.IndexedClickListener;
import app.ui.listeners.ClickHandler;
import xyz.fenvonia.flux.R;

public class PackageSettingsBinding extends DialogButtonsBinding implements IndexedClickListener.ItemClickCallback {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View.OnClickListener clickListener;
    /**
     * The bits are 0x1 for a changed selection, 0x2 for a changed entry and 0x4 for a full rebind
     * from invalidateAll. The initial -1 keeps hasPendingBindings true until invalidateAll runs.
     */
    public long mDirtyFlags = -1L;
    // views bound here
    public final com.google.android.material.button.MaterialButton primaryButton;
    public final com.google.android.material.button.MaterialButton secondaryButton;


    public PackageSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is given, so all three slots (0 for the root, 1 and 2 for the buttons) come
        // from binding tags in the layout.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private PackageSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (MaterialButton) bindings[2]);
        this.primaryButton = (com.google.android.material.button.MaterialButton) bindings[1];
        this.secondaryButton = (com.google.android.material.button.MaterialButton) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int index, View listenerView) {
        // Both variables are read when the click happens. A null entry makes the click do nothing,
        // while a null selection is passed to clickListener as is.
        PackageSettings selectionSelection = this.selection;

        ClickHandler entryClickHandlerModel = this.entry;

        boolean entryClickHandlerJavaLangObjectNull = entryClickHandlerModel != null;

        if (entryClickHandlerJavaLangObjectNull) {
            entryClickHandlerModel.clickListener.invoke(selectionSelection);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int selectionName = 0;
        PackageSettings selectionSelection = this.selection;

        // The 0x5 mask covers the selection bit 0x1 and the invalidateAll bit 0x4. For example,
        // after setEntry alone dirtyFlags is 0x2, 0x2 & 0x5 is 0, and the button text is left as
        // it was.
        long dirtyFlags0x5L = dirtyFlags & 0x5L;
        if (dirtyFlags0x5L != 0) {

            if (selectionSelection != null) {
                // read selection.name
                selectionName = selectionSelection.name;
            }
        }
        // The listener is attached only on a full rebind, since it reads entry and selection at
        // click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.primaryButton.setOnClickListener(this.clickListener);
        }
        if (dirtyFlags0x5L != 0) {
            // selection.name is used as a string resource id and resolved with getText. A value of
            // 0, including when the selection is null, clears the text to null instead of looking
            // up resource 0.
            this.primaryButton.setText(selectionName != 0 ? this.primaryButton.getContext().getText(selectionName) : null);
            this.secondaryButton.setText(selectionName != 0 ? this.secondaryButton.getContext().getText(selectionName) : null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setEntry(@Nullable ClickHandler Entry) {
        this.entry = Entry;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setSelection(@Nullable PackageSettings Selection) {
        this.selection = Selection;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 4) {
            setEntry((ClickHandler) variable);
        } else if (variableId == 12) {
            setSelection((PackageSettings) variable);
        } else {
            return false;
        }
        return true;
    }
}
