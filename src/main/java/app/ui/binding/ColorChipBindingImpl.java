/*
 * Binds one colour chip row to a click model and two colours. The three setters each store a
 * value, set a dirty bit and request a rebind. executeBindings then takes and clears the bits
 * under the object lock and updates only the views whose bits were set. A click on rootLayout
 * reaches onItemClick through IndexedClickListener, which passes the current two colours to the
 * model's click listener, and setVariable sends ids 4, 5 and 10 to the same three setters.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.flux.util.FluxUtilsKt;
import app.model.color.PairClickHandler;
import app.ui.click.IndexedClickListener;
import xyz.fenvonia.flux.R;

/**
 * Implements ItemClickCallback so that the IndexedClickListener built in the constructor can call
 * back into onItemClick.
 */
public class ColorChipBindingImpl extends ColorItemBinding implements app.ui.click.IndexedClickListener.ItemClickCallback {

    // dirty flag
    public long mDirtyFlags = -1;
    public final ConstraintLayout mboundView0;
    public final TextView mboundView2;
    /**
     * Built once in the constructor with callback id 1, and attached to rootLayout only on a pass
     * where the full-rebind bit 0x8 is set.
     */
    public final android.view.View.OnClickListener mCallback1;

    public ColorChipBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array from the root: slot 0 is the outer
        // ConstraintLayout, slot 1 is the rootLayout handed to the base, and slot 2 is the text
        // view; no includes or id table are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ColorChipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                );
        this.rootLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Tagging the root with this binding lets the data binding library find the binding again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings attaches the click listener and
        // fills both colour views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 for the colour model, 0x2 for the background colour, 0x4 for the
                // text colour and 0x8 for a full rebind. Plain assignment is enough because 0x8
                // matches every mask in executeBindings.
                mDirtyFlags = 0x8L;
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
        // The base was given a local field count of 0, so no observable is registered and there is
        // nothing to react to.
        return false;
    }

    @Override
    public void setColorModel(PairClickHandler ColorModelModel) {
        this.mColorModel = ColorModelModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setTextColor(Integer textColor) {
        this.mTextColor = textColor;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void setBackgroundColor(Integer backgroundColor) {
        this.mBackgroundColor = backgroundColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside the lock means a setter that runs during this
            // pass sets a fresh bit and requests another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer backgroundColor = mBackgroundColor;
        Integer textColor = mTextColor;

        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(mCallback1);
        }
        // background tint lists need API 21
        if ((dirtyFlags & 0xcL) != 0 && getBuildSdkInt() >= 21) {
            this.rootLayout.setBackgroundTintList(ColorStateList.valueOf(textColor));
        }
        // Mask 0xa is 0x8 | 0x2. For example, after only setBackgroundColor the flags are 0x2, so
        // this branch runs and the branch with mask 0xc does not.
        if ((dirtyFlags & 0xaL) != 0) {
            FluxUtilsKt.setPitchText(this.mboundView2, backgroundColor);
        }
    }

    /**
     * callbackArg_0 is the id given to IndexedClickListener and is not checked here. The fields
     * are copied to locals so that one click works on a single consistent set of values.
     */
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // colorModel
        PairClickHandler colorModel = mColorModel;
        // backgroundColor
        Integer backgroundColor = mBackgroundColor;
        // textColor
        Integer textColor = mTextColor;
        // colorModel != null
        boolean colorModelJavaLangObjectNull = false;



        colorModelJavaLangObjectNull = (colorModel) != (null);
        // The model may not be set yet when a click arrives; in that case the click does nothing.
        if (colorModelJavaLangObjectNull) {



            // Passes the colour fields as they are at click time, which may be newer than the last
            // values bound to the views.
            colorModel.clickListener.invoke(backgroundColor,textColor);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 4) {
            setColorModel((PairClickHandler) variable);
        } else if (variableId == 5) {
            setTextColor((Integer) variable);
        } else if (variableId == 10) {
            setBackgroundColor((Integer) variable);
        } else {
            return false;
        }
        return true;
    }
}
