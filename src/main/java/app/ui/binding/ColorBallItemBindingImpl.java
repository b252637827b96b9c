/*
 * Binds one palette entry to a ColorBall: the palette's colors and label go to the ball, and a
 * click on the container hands the whole palette to a ball controller. Setters mark bits in
 * mDirtyFlags (0x1 controller, 0x2 palette, 0x4 full rebind) and request a rebind. executeBindings
 * clears the bits under the lock and redraws the ball when 0x2 or 0x4 is set. It attaches the
 * click listener only on a full rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;
import java.util.Objects;

import app.model.color.ColorClickHandler;
import app.model.palette.ColorPalette;
import app.ui.click.IndexedClickListener;

import kotlin.jvm.internal.Intrinsics;

import xyz.fenvonia.flux.R;
import xyz.fenvonia.flux.party.customviews.ColorBall;

public class ColorBallItemBindingImpl extends BallBindingBase implements
        IndexedClickListener.ItemClickCallback {

    public final ConstraintLayout container;

    public final View.OnClickListener clickListener;


    public long mDirtyFlags = -1L;

    public ColorBallItemBindingImpl(DataBindingComponent bindingComponent,
                                    View root) {
        // Two slots and no id map: slot 0 is the container and slot 1 the ball, which the base
        // class keeps as mBall.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // Receives the views found once by mapBindings.
    private ColorBallItemBindingImpl(DataBindingComponent bindingComponent,
                                     View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ColorBall) bindings[1]);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.mBall.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // onItemClick in this class does not read the index, so the 1 has no effect on a click.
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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void setBallController(ColorClickHandler ballController) {
        this.mBallController = ballController;
        synchronized (this) {
            // No mask in executeBindings tests 0x1; onItemClick reads mBallController only at
            // click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setPaletteItem(ColorPalette paletteItem) {
        this.mPaletteItem = paletteItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorPalette paletteItem = mPaletteItem;

        List<Integer> paletteItemArgbs0 = null;
        String paletteItemLabel0 = null;
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null palette, both values stay null and are still passed to bindColorBall.
            if (paletteItem != null) {

                paletteItemArgbs0 = paletteItem.argbs;

                paletteItemLabel0 = paletteItem.label;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            app.flux.util.FluxUtilsKt.bindColorBall(this.mBall, paletteItemArgbs0, paletteItemLabel0);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.container.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        ColorClickHandler ballController = mBallController;

        ColorPalette paletteItem = mPaletteItem;
        boolean ballControllerNotNull = (ballController) != (null);
        if (ballControllerNotNull) {
            Objects.requireNonNull(ballController);
            // When a controller is set, a null mPaletteItem throws NullPointerException naming the
            // palette parameter, before the controller is called.
            Intrinsics.checkNotNullParameter(paletteItem, "palette");
            ballController.clickListener.invoke(
                    paletteItem);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 4) {
            setBallController((ColorClickHandler) variable);
        } else if (variableId == 13) {
            setPaletteItem((ColorPalette) variable);
        } else {
            // Only ids 4 and 13 belong to this row; a value of the wrong type for either id throws
            // ClassCastException at the cast.
            return false;
        }
        return true;
    }
}
