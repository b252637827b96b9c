/*
 * Binds a light row showing an icon and a name. setIconModel stores the HueLight in the base
 * class's model field, sets dirty bit 1 and requests a rebind; invalidateAll sets bit 2.
 * executeBindings acts on either bit: it loads the icon named by the light's model and writes the
 * light's name into textLabel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.hue.model.HueLight;

import xyz.fenvonia.flux.R;

public class TrackInfoBindingImpl extends ExclusionIconBindingBase {
    public final ConstraintLayout mboundView0;
    public final TextView textLabel;
    public long mDirtyFlags;

    public TrackInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 3 slots and no id map: the root, icon and label are all found by their binding tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private TrackInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[1]);
        // Assigned after super returns; invalidateAll then replaces it with 2.
        this.mDirtyFlags = -1;
        this.iconView.setTag((Object)null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag((Object)null);
        this.textLabel = (TextView) bindings[2];
        this.textLabel.setTag((Object)null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String iconName;
        String lightName;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock means a setIconModel call during the pass sets bit 1 again
            // for the next pass.
            this.mDirtyFlags = 0;
        }
        HueLight hueLight = this.model;
        // Mask 3 covers both the model bit and the full-rebind bit, so either one refreshes both
        // views.
        long lightFlags = dirtyFlags & 3;
        // Example: setIconModel(null) sets bit 1, this test fails, and both views are cleared with
        // null.
        if (lightFlags != 0 && hueLight != null) {
            lightName = hueLight.name;
            iconName = hueLight.model;
        } else {
            iconName = null;
            lightName = null;
        }
        if (lightFlags != 0) {
            app.flux.util.FluxUtilsKt.loadDrawableByName(this.iconView, iconName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLabel, lightName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object object, int j) {
        return false;
    }

    @Override
    public void setIconModel(HueLight hueLight) {
        this.model = hueLight;
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags | 1L;
        }

        // 11 is the id setVariable maps to setIconModel.
        this.notifyPropertyChanged(11);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 11) {
            setIconModel((HueLight) variable);
        } else {
            return false;
        }
        return true;
    }
}
