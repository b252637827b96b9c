/*
 * Binds a toggle row from four variables: a background colour painted on the root, a hidden flag
 * that hides the divider, a text resource id shown through setPitchText, and a controller that
 * receives the text id on click. Each setter raises its own dirty bit (1 controller, 2 hidden, 4
 * text, 8 colour) and requests a rebind. executeBindings tests each bit together with the
 * full-refresh bit 16, so a full refresh reapplies every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

import app.model.color.IntClickListenerHolder;
import app.ui.click.IndexedClickListener;
import app.flux.util.FluxUtilsKt;
import xyz.fenvonia.flux.R;

public class ToggleBinding extends ToggleBindingBase implements IndexedClickListener.ItemClickCallback {

    public final View.OnClickListener mClickListener;
    public final ConstraintLayout mRoot;
    public final View mDivider;
    public final TextView mLabel;
    public long mDirtyFlags;

    public ToggleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        (this.mRoot = (ConstraintLayout) bindings[0]).setTag((Object) null);
        (this.mDivider = (View) bindings[1]).setTag((Object) null);
        (this.mLabel = (TextView) bindings[2]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        this.mClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(final int position, final View view) {
        final IntClickListenerHolder mToggleController = this.mToggleController;
        final Integer mTextResId = this.mTextResId;
        // The text id is passed as it is, which is null when no id has been set. A null controller
        // makes the click do nothing.
        if (mToggleController != null) {
            mToggleController.clickListener.invoke(mTextResId);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int n4 = 0;
        final Boolean mHidden = this.mHidden;
        final Integer mTextResId = this.mTextResId;
        final Integer mBackgroundColor = this.mBackgroundColor;
        // 0x12 combines bit 2 (hidden) with bit 16 (full refresh). safeUnbox turns a null Boolean
        // into false, so an unset flag shows the divider.
        final long n5 = dirtyFlags & 0x12L;
        final boolean b = n5 != 0L ? ViewDataBinding.safeUnbox(mHidden) : false;
        // 0x14 pairs the text bit 4 with the full refresh, and 0x18 pairs the colour bit 8 with
        // it. After setBackgroundColor alone, 0x8 & 0x18 = 0x8, so the root is repainted while the
        // divider and the label stay as they are.
        final long n6 = dirtyFlags & 0x14L;
        final long n7 = dirtyFlags & 0x18L;
        // A null colour paints 0, which as an ARGB int is fully transparent.
        final int backgroundColor = n7 != 0L && mBackgroundColor != null ? mBackgroundColor.intValue() : 0;
        if (n7 != 0L) {
            Intrinsics.checkNotNullParameter(this.mRoot, "layout");
            this.mRoot.setBackgroundColor(backgroundColor);
        }
        if ((dirtyFlags & 0x10L) != 0x0L) {
            this.mRoot.setOnClickListener(this.mClickListener);
        }
        if (n5 != 0L) {
            final View mDivider = this.mDivider;
            Intrinsics.checkNotNullParameter(mDivider, "view");
            View view;
            // 4 is View.INVISIBLE, so a hidden divider still takes up its space; 0 is
            // View.VISIBLE.
            if (b) {
                view = mDivider;
                n4 = 4;
            } else {
                n4 = 0;
                view = mDivider;
            }
            view.setVisibility(n4);
        }
        if (n6 != 0L) {
            // Runs on the text bit or on a full refresh, and passes the id as it was set, possibly
            // null.
            FluxUtilsKt.setPitchText(this.mLabel, mTextResId);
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
            // Bit 16 is the full refresh, and no other bit attaches the click listener.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setToggleController(@Nullable IntClickListenerHolder toggleController) {
        mToggleController = toggleController;
        synchronized (this) {
            // Bit 1 belongs to no executeBindings mask, so setting only the controller changes no
            // view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setBackgroundColor(@Nullable Integer backgroundColor) {
        mBackgroundColor = backgroundColor;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void setTextResId(@Nullable Integer textResId) {
        mTextResId = textResId;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setHidden(@Nullable Boolean hidden) {
        mHidden = hidden;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 4) {
            setToggleController((IntClickListenerHolder) variable);
        } else if (variableId == 5) {
            setBackgroundColor((Integer) variable);
        } else if (variableId == 10) {
            setTextResId((Integer) variable);
        } else if (variableId == 26) {
            setHidden((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}
