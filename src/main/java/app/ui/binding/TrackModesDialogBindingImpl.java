/*
 * Binds the track-modes dialog, which has no variables. It resolves the radio group, both radio
 * buttons and two text views by layout id, passes them to ModesDialogBinding and tags the root.
 * Its binding pass only clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import xyz.fenvonia.flux.R;

public class TrackModesDialogBindingImpl extends ModesDialogBinding {

    /**
     * Slots 1 to 5 come from layout ids; slot 0, the NestedScrollView root, is found by its
     * binding tag.
     */
    public static final SparseIntArray sViewsWithIds;

    public final NestedScrollView mboundView0;
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.track_modes_group, 1);
        sViewsWithIds.put(R.id.track_mode_default, 2);
        sViewsWithIds.put(R.id.dialog_modes_select_desc, 3);
        sViewsWithIds.put(R.id.track_mode_chill, 4);
        sViewsWithIds.put(R.id.track_modes_upgrade, 5);
    }

    public TrackModesDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private TrackModesDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // Order follows the base constructor: description (3) as text1, which the base does not
        // keep; chill (4) as radioOne; default (2) as radioTwo; group (1); upgrade text (5) as
        // titleText.
        super(
                bindingComponent,
                root,
                0,
                (TextView) objArr[3],
                (RadioButton) objArr[4],
                (RadioButton) objArr[2],
                (RadioGroup) objArr[1],
                (TextView) objArr[5]
        );
        NestedScrollView nestedScrollView = (NestedScrollView) objArr[0];
        mboundView0 = nestedScrollView;
        nestedScrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit marks the single pending pass; executeBindings clears it with nothing to
            // update.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            TrackModesDialogBindingImpl.this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return false;
    }
}
