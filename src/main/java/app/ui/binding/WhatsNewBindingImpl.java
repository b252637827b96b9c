/*
 * Binds a static screen with no variables. mapBindings fills seven slots using the id table, the
 * base receives the six identified views, and the root ConstraintLayout is kept here. Because
 * nothing is observed or bound, executeBindings only clears the dirty flag, while setVariable and
 * onFieldChange always return false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import xyz.fenvonia.flux.R;

public class WhatsNewBindingImpl extends IconButtonBinding  {

    /**
     * Gives slots 1 to 6 to the listed view ids; slot 0 is the root, which mapBindings fills
     * without an entry here.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    // dirty flag
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.whats_new_back_btn, 1);
        sViewsWithIds.put(R.id.whats_new_title, 2);
        sViewsWithIds.put(R.id.whats_new_update_title, 3);
        sViewsWithIds.put(R.id.whats_new_update, 4);
        sViewsWithIds.put(R.id.whats_new_developer_note_title, 5);
        sViewsWithIds.put(R.id.whats_new_developer_note, 6);
    }

    public WhatsNewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the slot count, the root plus the six ids above; no includes are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private WhatsNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six views go to the base in its parameter order, not in slot order: slot 1 first,
        // then 6, 5, 2, 4 and 3.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only bit this binding uses; it keeps hasPendingBindings true until the first
                // pass clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass does, and it is what turns hasPendingBindings false
            // afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return false;
    }
}
