/*
 * Binds one row of a pitch list: the title text comes from an Integer resource id, a divider is
 * shown or hidden from an expanded flag, and a click on the row container passes that id to a
 * settings controller. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears the bits under the lock and updates only the views
 * whose bits are set. Bit 0x8, set by invalidateAll, is part of every mask, so a full rebind
 * updates every view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.color.IntClickHandler;
import app.ui.click.IndexedClickListener;

import kotlin.jvm.internal.Intrinsics;

import xyz.fenvonia.flux.R;

public class AllLightsPitchesItemBindingImpl extends HeaderBindingBase implements
        IndexedClickListener.ItemClickCallback {

    /**
     * Maps the background view's id to slot 3 of the bindings array, so mapBindings finds it by id
     * and the constructor can hand it to the base class.
     */
    public static final SparseIntArray SPARSE_INT_ARRAY_IDS = new SparseIntArray();

    static {

        SPARSE_INT_ARRAY_IDS.put(R.id.background_list_item_all_lights_pitches, 3);
    }

    public final ConstraintLayout container;

    public final View divider;

    public final TextView titleText;

    public final View.OnClickListener clickListener;


    /**
     * Bits: 0x1 controller, 0x2 expanded, 0x4 icon id, 0x8 full rebind; the constructor's
     * invalidateAll replaces the starting -1 with 0x8.
     */
    public long mDirtyFlags = -1L;

    public AllLightsPitchesItemBindingImpl(DataBindingComponent bindingComponent,
                                           View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, null, SPARSE_INT_ARRAY_IDS));
    }

    // Receives the views found once by mapBindings.
    private AllLightsPitchesItemBindingImpl(DataBindingComponent bindingComponent,
                                            View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[3]);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // onItemClick in this class does not read the index, so the 1 does not change what a click
        // does.
        clickListener = new IndexedClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone is enough: every mask tested in
            // executeBindings includes it.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void setSettingsController(IntClickHandler settingsController) {
        this.mSettingsController = settingsController;
        synchronized (this) {
            // No mask in executeBindings tests 0x1; the controller is read only when onItemClick
            // runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setIconResId(Integer iconResId) {
        this.mIconResId = iconResId;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setExpanded(Boolean expanded) {
        this.mExpanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the same lock the setters use, so a setter running during
            // binding leaves its bit for the next pass instead of having it cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean expanded = this.mExpanded;

        Integer iconResId = this.mIconResId;

        int dividerVisibility = 0;
        boolean expandedBoolean = false;
        // safeUnbox turns a null Boolean into false, so a null expanded hides the divider just as
        // false does.
        expandedBoolean = ((dirtyFlags & 0xaL) != 0) ? ViewDataBinding.safeUnbox(expanded) : false;
        if ((dirtyFlags & 0xcL) != 0) {

            app.flux.util.FluxUtilsKt.setPitchText(this.titleText, iconResId);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Bit 0x8 is only set by invalidateAll, so the listener is attached on a full rebind.
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // 0 is View.VISIBLE and 4 is View.INVISIBLE: expanded true shows the divider, while
            // false or null hides it but keeps its space in the layout.
            dividerVisibility = ((expandedBoolean)) ? (0) : (4);
            Intrinsics.checkNotNullParameter(divider, "view");
            divider.setVisibility(dividerVisibility);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        IntClickHandler settingsController = mSettingsController;

        Integer iconResId = mIconResId;
        boolean settingsControllerNotNull = (settingsController) != (null);
        if (settingsControllerNotNull) {
            // A null controller makes the click do nothing, but with a controller present the
            // unboxing needs mIconResId set; a null id throws NullPointerException here.
            int iconResIdValue = iconResId;
            settingsController.clickListener.invoke(iconResIdValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 4) {
            setSettingsController((IntClickHandler) variable);
        } else if (variableId == 10) {
            setIconResId((Integer) variable);
        } else if (variableId == 26) {
            setExpanded((Boolean) variable);
        } else {
            // Ids other than 4, 10 and 26 are not variables of this row; returning false tells the
            // caller nothing was stored.
            return false;
        }
        return true;
    }
}
