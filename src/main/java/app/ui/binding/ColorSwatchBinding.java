/*
 * Binds a HueLight to a swatch row. The light's name goes to the label, its model string picks a
 * drawable by resource name, and its allLightsOnly flag sets both the icon's visibility and the
 * swatch tint. Each setter stores its variable, raises a dirty bit and requests a rebind;
 * executeBindings then applies the item when bit 2 or the full-refresh bit 4 is set. Clicks on the
 * row go through IndexedClickListener to onItemClick, which hands the current item to the
 * controller's clickListener.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kotlin.jvm.internal.Intrinsics;

import app.hue.model.HueLight;
import app.model.color.ItemClickHandler;
import app.ui.click.IndexedClickListener;
import xyz.fenvonia.flux.R;

public class ColorSwatchBinding extends ColorSwatchBindingBase implements IndexedClickListener.ItemClickCallback {

    @NonNull
    public final View.OnClickListener mClickListener;
    @NonNull
    public final ConstraintLayout mRoot;
    @NonNull
    public final ImageView mIconView;
    @NonNull
    public final TextView mLabelView;
    public long mDirtyFlags;

    public ColorSwatchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots and no id table; the constructor reads slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ColorSwatchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the swatch image held by the base class; slots 0, 1 and 3 are kept as fields
        // here.
        super(bindingComponent, root, 0, (ImageView) bindings[2]);
        this.mDirtyFlags = -1L;
        (this.mRoot = (ConstraintLayout) bindings[0]).setTag((Object) null);
        (this.mIconView = (ImageView) bindings[1]).setTag((Object) null);
        (this.mLabelView = (TextView) bindings[3]).setTag((Object) null);
        this.mSwatch.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        this.mClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(final int position, final View view) {
        // Both variables are read once into locals, so the check and the call see the same values.
        final ItemClickHandler mColorController = this.mColorController;
        final HueLight mColorItem = this.mColorItem;
        if (mColorController != null) {
            final ItemClickHandler itemClickHandler = mColorController;
            // The item must be set by the time the row is clicked: a null item fails this check
            // with an exception. A null controller makes the click do nothing.
            Intrinsics.checkNotNullParameter(mColorItem, "light");
            itemClickHandler.clickListener.invoke(mColorItem);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int visibility = 0;
        final HueLight mColorItem = this.mColorItem;
        String name = null;
        // Mask 0x6 covers bit 2 (a new item) and bit 4 (a full refresh). Bit 1, the controller, is
        // left out because the controller is only read at click time.
        final long n2 = dirtyFlags & 0x6L;
        boolean availableOnAllLightsOnly = false;
        String hdrName = null;
        // With a null item the locals keep their defaults, so the label is cleared, the icon
        // becomes invisible and the swatch image is left unchanged.
        if (n2 != 0L && mColorItem != null) {
            name = mColorItem.name;
            availableOnAllLightsOnly = mColorItem.allLightsOnly;
            hdrName = mColorItem.model;
        }
        // The click listener is attached only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.mRoot.setOnClickListener(this.mClickListener);
        }
        if (n2 != 0L) {
            final ImageView mIconView = this.mIconView;
            Intrinsics.checkNotNullParameter(mIconView, "view");
            View view;
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so for a light that is not
            // all-lights-only the icon is hidden but keeps its space in the layout.
            if (availableOnAllLightsOnly) {
                view = mIconView;
                visibility = 0;
            } else {
                visibility = 4;
                view = mIconView;
            }
            view.setVisibility(visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mLabelView, name);
            final ImageView mSwatch = this.mSwatch;
            Intrinsics.checkNotNullParameter(mSwatch, "imageView");
            if (hdrName != null) {
                // Looks up a drawable in this app's package whose resource name equals the model
                // string; getIdentifier returns 0 when no such drawable exists.
                mSwatch.setImageResource(mSwatch.getContext().getResources().getIdentifier(hdrName, "drawable", mSwatch.getContext().getPackageName()));
                // All-lights-only items are tinted with primaryColor and all others with
                // backgroundColor.
                mSwatch.setImageTintList(mSwatch.getContext().getColorStateList(availableOnAllLightsOnly ? R.color.primaryColor : R.color.backgroundColor));
            }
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
            // Bit 4 is the full refresh, which also attaches the click listener.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setColorController(@Nullable ItemClickHandler colorController) {
        mColorController = colorController;
        synchronized (this) {
            // Bit 1 triggers a rebind but updates no view, because executeBindings does not use
            // the controller.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setColorItem(@Nullable HueLight colorItem) {
        mColorItem = colorItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 4) {
            setColorController((ItemClickHandler) variable);
        } else if (variableId == 11) {
            setColorItem((HueLight) variable);
        } else {
            return false;
        }
        return true;
    }
}
