/*
 * Binds a header row to a HueLight: the light's model string picks the drawable shown in imageView
 * and its name fills titleView. setImageModel raises bit 0x1 and requests a rebind, invalidateAll
 * sets bit 0x2, and executeBindings takes both bits under the lock. Since both bits share mask
 * 0x3, the image and the title are always updated together. No LiveData or click listeners are
 * involved.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.flux.util.FluxUtilsKt;
import app.hue.model.HueLight;
import xyz.fenvonia.flux.R;

public class TrackHeaderBinding extends ImageItemBinding  {

    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final TextView titleView;

    // things to invalidate: 1 - 0x2L
    // dirty flag = 3 - 0x3L
    public TrackHeaderBinding(@Nullable androidx.databinding.DataBindingComponent meta, @NonNull View root) {
        // Three slots: 0 the root ConstraintLayout, 1 the ImageView handed to the superclass as
        // imageView, 2 the title TextView.
        this(meta, root, androidx.databinding.ViewDataBinding.mapBindings(meta, root, 3, null, null));
    }
    private TrackHeaderBinding(androidx.databinding.DataBindingComponent meta, View root, Object[] bindings) {
        super(meta, root, 0
                , (android.widget.ImageView) bindings[1]
                );
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 alone is enough for a full bind because it lies inside mask 0x3.
            mDirtyFlags = 0x2L;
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
    public void setImageModel(@Nullable HueLight ImageModel) {
        // The field is written before the bit is raised, so the rebind reads the new light; 11 is
        // the id setVariable routes back here.
        this.mImageModel = ImageModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setImageModel call made during binding is picked up
            // by the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String imageModelName = null;
        java.lang.String imageModelModel = null;
        HueLight imageModel = mImageModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null light both values stay null, and null is passed to
                // loadDrawableByName and to setText.
                if (imageModel != null) {
                    // read imageModel.name
                    imageModelName = imageModel.name;
                    // read imageModel.model
                    imageModelModel = imageModel.model;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // model selects the drawable through loadDrawableByName, while name becomes the title
            // text.
            FluxUtilsKt.loadDrawableByName(this.imageView, imageModelModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, imageModelName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 11) {
            // Only id 11 is accepted; a value that is not a HueLight throws ClassCastException,
            // and other ids return false.
            setImageModel((HueLight) variable);
        } else {
            return false;
        }
        return true;
    }
}
