/*
 * Binds the effect-modes dialog, which has no variables. It locates the brightness checkbox, the
 * colors radio group, three radio buttons and a description text, and hands them to
 * SettingsChoiceBindingBase. Its binding pass only clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.checkbox.MaterialCheckBox;

import xyz.fenvonia.flux.R;

public class EffectModesBindingImpl extends SettingsChoiceBindingBase {

    /**
     * Resolves all six child views by layout id into slots 1 to 6; slot 0, the NestedScrollView
     * root, comes from its binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    public final NestedScrollView mboundView0;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.dialog_modes_effects_brightness, 1);
        sparseIntArray.put(R.id.dialog_modes_effects_colors, 2);
        sparseIntArray.put(R.id.colors_selection_default, 3);
        sparseIntArray.put(R.id.colors_selection_cycle, 4);
        sparseIntArray.put(R.id.colors_selection_random, 5);
        sparseIntArray.put(R.id.colors_selection_desc, 6);
        sViewsWithIds = sparseIntArray;
    }

    public EffectModesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private EffectModesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // Passed in the base constructor's order, not slot order: cycle (4), default (3),
        // description (6), random (5), brightness checkbox (1), colors group (2).
        super(
                bindingComponent,
                root,
                0,
                (RadioButton) objArr[4],
                (RadioButton) objArr[3],
                (TextView) objArr[6],
                (RadioButton) objArr[5],
                (MaterialCheckBox) objArr[1],
                (RadioGroup) objArr[2]
        );

        NestedScrollView nestedScrollView = (NestedScrollView) objArr[0];
        this.mboundView0 = nestedScrollView;
        nestedScrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because nothing is bound; it keeps hasPendingBindings true until
            // the first executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return false;
    }
}
