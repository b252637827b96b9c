/*
 * Binds the about dialog layout, which declares no variables, by resolving its views into 38 slots
 * and handing them to DialogCustomBinding. The static id table tells mapBindings which slot each
 * view id fills, and the private constructor reads the slots back by those indices. Nothing is
 * bound to data, so the dirty flag only records that a rebind is pending. invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports it in between.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import xyz.fenvonia.flux.R;
import xyz.fenvonia.flux.customviews.FFConstraintLayout;
import xyz.fenvonia.flux.customviews.FFInnerConstraintLayout;

public class AboutBinding extends DialogCustomBinding {

    /**
     * Maps each layout view id to its slot in the array that mapBindings fills; the private
     * constructor casts the slots back by these same indices, so changing a number here means
     * changing the matching cast there.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 through 37 are filled from this table; slot 0 is the root, which the constructor
        // reads as the MotionLayout.
        AboutBinding.sViewsWithIds.put(R.id.header_bg, 1);
        AboutBinding.sViewsWithIds.put(R.id.app_name, 2);
        AboutBinding.sViewsWithIds.put(R.id.app_version, 3);
        AboutBinding.sViewsWithIds.put(R.id.header_part_0, 4);
        AboutBinding.sViewsWithIds.put(R.id.header_part_1, 5);
        AboutBinding.sViewsWithIds.put(R.id.header_part_2, 6);
        AboutBinding.sViewsWithIds.put(R.id.header_spotify, 7);
        AboutBinding.sViewsWithIds.put(R.id.header_part_3, 8);
        AboutBinding.sViewsWithIds.put(R.id.header_hue, 9);
        AboutBinding.sViewsWithIds.put(R.id.scrollview, 10);
        AboutBinding.sViewsWithIds.put(R.id.about_whats_new_btn, 11);
        AboutBinding.sViewsWithIds.put(R.id.about_the_app, 12);
        AboutBinding.sViewsWithIds.put(R.id.about_the_app_title, 13);
        AboutBinding.sViewsWithIds.put(R.id.about_the_app_container, 14);
        AboutBinding.sViewsWithIds.put(R.id.about_the_app_desc, 15);
        AboutBinding.sViewsWithIds.put(R.id.about_premium_upgrade, 16);
        AboutBinding.sViewsWithIds.put(R.id.about_premium_upgrade_title, 17);
        AboutBinding.sViewsWithIds.put(R.id.about_premium_upgrade_container, 18);
        AboutBinding.sViewsWithIds.put(R.id.upgrade_btn, 19);
        AboutBinding.sViewsWithIds.put(R.id.about_premium_upgrade_desc_0, 20);
        AboutBinding.sViewsWithIds.put(R.id.about_premium_upgrade_desc_1, 21);
        AboutBinding.sViewsWithIds.put(R.id.about_what_do_i_need, 22);
        AboutBinding.sViewsWithIds.put(R.id.about_what_do_i_need_title, 23);
        AboutBinding.sViewsWithIds.put(R.id.about_what_do_i_need_container, 24);
        AboutBinding.sViewsWithIds.put(R.id.about_what_do_i_need_desc, 25);
        AboutBinding.sViewsWithIds.put(R.id.about_how_to_use, 26);
        AboutBinding.sViewsWithIds.put(R.id.about_how_to_use_title, 27);
        AboutBinding.sViewsWithIds.put(R.id.about_how_to_use_container, 28);
        AboutBinding.sViewsWithIds.put(R.id.about_how_to_use_desc, 29);
        AboutBinding.sViewsWithIds.put(R.id.about_anything_else, 30);
        AboutBinding.sViewsWithIds.put(R.id.about_anyting_else_title, 31);
        AboutBinding.sViewsWithIds.put(R.id.about_anything_else_container, 32);
        AboutBinding.sViewsWithIds.put(R.id.about_anything_else_desc, 33);
        AboutBinding.sViewsWithIds.put(R.id.about_doesnt_work, 34);
        AboutBinding.sViewsWithIds.put(R.id.about_doesnt_work_title, 35);
        AboutBinding.sViewsWithIds.put(R.id.about_doesnt_work_container, 36);
        AboutBinding.sViewsWithIds.put(R.id.about_doesnt_work_desc, 37);
    }

    /**
     * Holds the pending-rebind bits; nonzero means executeBindings has not run since the last
     * invalidation. Every read and write happens under this object's monitor.
     */
    public long mDirtyFlags;

    public AboutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree from root into an array of 38 slots, one more than
        // the highest index 37 in the table, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, null, AboutBinding.sViewsWithIds));
    }

    private AboutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the superclass expects, in the superclass parameter
        // order rather than slot order: slot 30 goes first and slot 0, the MotionLayout root, goes
        // near the end. Reordering the table or the superclass parameters therefore has to be done
        // together.
        super(bindingComponent, root, 0, (FFConstraintLayout) bindings[30], (FFInnerConstraintLayout) bindings[32], (TextView) bindings[33], (TextView) bindings[31], (FFConstraintLayout) bindings[34], (FFInnerConstraintLayout) bindings[36], (TextView) bindings[37], (TextView) bindings[35], (FFConstraintLayout) bindings[26], (FFInnerConstraintLayout) bindings[28], (TextView) bindings[29], (TextView) bindings[27], (FFConstraintLayout) bindings[16], (FFInnerConstraintLayout) bindings[18], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[17], (FFConstraintLayout) bindings[12], (FFInnerConstraintLayout) bindings[14], (TextView) bindings[15], (TextView) bindings[13], (FFConstraintLayout) bindings[22], (FFInnerConstraintLayout) bindings[24], (TextView) bindings[25], (TextView) bindings[23], (MaterialButton) bindings[11], (TextView) bindings[2], (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[9], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[7], (MotionLayout) bindings[0], (NestedScrollView) bindings[10], (MaterialButton) bindings[19]);
        // All bits are set at first; invalidateAll below narrows them to bit 1.
        this.mDirtyFlags = -1L;
        // Clears the tag on the root so the layout's mapping tag does not stay on the view.
        this.motionRoot.setTag(null);
        // Stores this binding on the root under the dataBinding id so the library can find the
        // binding from the view.
        root.setTag(R.id.dataBinding, this);
        // Queues the first bind pass.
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
            // Bit 1 is the only flag this binding uses; it stands for a full refresh.
            this.mDirtyFlags = 1L;
        }
        // The flag is set before the rebind is requested so that the scheduled pass sees it.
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
