/*
 * Binds the pitch-class row. Each setter stores its variable, sets a dirty bit (1 pitchClasses, 2
 * viewModel, 4 buttonEnabled, 8 light) and requests a rebind; invalidateAll sets bit 16.
 * executeBindings then updates only the views whose bits are set. The button's click listener is
 * created once in the constructor and attached on a full rebind. On click, onItemClick hands the
 * current light and pitchClasses to the view model's clickListener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.hue.model.HueLight;
import app.model.color.PaletteLongClickHandler;
import app.ui.click.IndexedClickListener;

import java.util.List;
import java.util.Objects;

import xyz.fenvonia.flux.R;

public class PitchClassesBindingImpl extends PitchClassesBinding implements IndexedClickListener.ItemClickCallback {

    public static final SparseIntArray sViewsWithIds;

    public final Button mboundView2;

    public final View.OnClickListener mboundView21;

    public final ConstraintLayout mboundView3;
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the list is looked up by id (slot 4); slots 0 to 3 come from binding tags, which
        // the constructor clears.
        sparseIntArray.put(R.id.pitch_classes_list, 4);
    }

    public PitchClassesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PitchClassesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(
                bindingComponent,
                root,
                0,
                (ImageView) objArr[1],
                (RecyclerView) objArr[4],
                (TextView) objArr[2]
        );
        this.icon.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView3 = constraintLayout;
        constraintLayout.setTag(null);
        Button button = (Button) objArr[3];
        this.mboundView2 = button;
        button.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // One listener for the binding's whole life; onItemClick ignores pos and reads the
        // variables when the click happens.
        this.mboundView21 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int pos, View view) {
        PaletteLongClickHandler paletteLongClickHandler = PitchClassesBindingImpl.this.viewModel;
        List<Boolean> list = PitchClassesBindingImpl.this.pitchClasses;
        HueLight hueLight = PitchClassesBindingImpl.this.light;
        if (paletteLongClickHandler != null) {
            Objects.requireNonNull(paletteLongClickHandler);
            // Throws if light or pitchClasses is still null while a view model is set, so both
            // must be set before the button is pressed.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hueLight, "light");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "pcList");
            paletteLongClickHandler.clickListener.invoke(hueLight, list);
        }
    }

    @Override
    public void setPitchClasses(List<Boolean> list) {
        this.pitchClasses = list;
        synchronized (this) {
            // No mask in executeBindings checks bit 1; the list only matters at click time.
            PitchClassesBindingImpl.this.mDirtyFlags |= 1;
        }
        // 15, like each id passed to notifyPropertyChanged here, is the id setVariable routes to
        // this setter.
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public void setViewModel(PaletteLongClickHandler viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            PitchClassesBindingImpl.this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setButtonEnabled(Boolean bool) {
        this.buttonEnabled = bool;
        synchronized (this) {
            PitchClassesBindingImpl.this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void setLight(HueLight light) {
        this.light = light;
        synchronized (this) {
            PitchClassesBindingImpl.this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean enabled;
        String iconName;
        String lightName;
        // Flags are read and cleared under the lock, so a setter that runs during this pass sets
        // its bit again for the next pass.
        synchronized (this) {
            dirtyFlags = PitchClassesBindingImpl.this.mDirtyFlags;
            PitchClassesBindingImpl.this.mDirtyFlags = 0;
        }

        Boolean enabledValue = PitchClassesBindingImpl.this.buttonEnabled;
        HueLight hueLight = PitchClassesBindingImpl.this.light;
        // 20 = button-enabled flag (4) | initial bind flag (16)
        if ((20 & dirtyFlags) != 0) {
            // safeUnbox turns a null Boolean into false.
            enabled = ViewDataBinding.safeUnbox(enabledValue);
        } else {
            enabled = false;
        }

        // 24 = light flag (8) | initial bind flag (16)
        if ((24 & dirtyFlags) != 0) {
            // A null light clears both the icon and the title instead of leaving the old values.
            if (hueLight != null) {
                lightName = hueLight.name;
                iconName = hueLight.model;
            } else {
                lightName = null;
                iconName = null;
            }
        } else {
            iconName = null;
            lightName = null;
        }

        if ((24 & dirtyFlags) != 0) {
            // The light's model string names the drawable to load; null is passed when light is
            // null.
            app.flux.util.FluxUtilsKt.loadDrawableByName(this.icon, iconName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, lightName);
        }

        // Attached only on a full rebind; the listener never changes afterward.
        if ((16 & dirtyFlags) != 0) {
            this.mboundView2.setOnClickListener(this.mboundView21);
        }

        if ((20 & dirtyFlags) != 0) {
            this.mboundView2.setEnabled(enabled);
            Button button = this.mboundView2;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(button, "view");
            // 4 is View.INVISIBLE, so a disabled button keeps its space. For example,
            // setButtonEnabled(null) gives enabled false and a disabled, invisible button, while
            // true gives 0, View.VISIBLE.
            button.setVisibility(!enabled ? 4 : 0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 16 is set, yet masks 20 and 24 both include it, so a full rebind refreshes
            // every view.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 4) {
            setViewModel((PaletteLongClickHandler) variable);
        } else if (variableId == 8) {
            setButtonEnabled((Boolean) variable);
        } else if (variableId == 11) {
            setLight((HueLight) variable);
        } else if (variableId == 15) {
            setPitchClasses((List<Boolean>) variable);
        } else {
            return false;
        }
        return true;
    }
}
