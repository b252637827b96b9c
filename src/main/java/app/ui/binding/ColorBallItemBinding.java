/*
 * Binds a color palette, a selected index and a click holder to one list row. The palette's colors
 * and label are drawn into a ColorBall view, and a click on the row passes the index and the
 * palette to the holder's listener. Each setter stores its value, sets its own dirty bit and
 * requests a rebind; executeBindings takes and clears the bits under the lock. Only the palette
 * affects drawing, so changing the holder or the index alone leaves the views as they are until
 * the next click reads them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.flux.util.FluxUtilsKt;
import app.model.palette.ColorPalette;
import app.dorvivik.exclusions.ui.SectionListenerHolder;
import app.ui.click.IndexedClickListener;
import xyz.fenvonia.flux.R;
import xyz.fenvonia.flux.party.customviews.ColorBall;

/**
 * A ColorBallItemBinding binds a color palette into a list view slot.
 */
public class ColorBallItemBinding extends ColorBallBindingBase implements IndexedClickListener.ItemClickCallback {
    /**
     * Bits are 0x1 for colorItem, 0x2 for paletteColors, 0x4 for selectedIndex and 0x8 for a full
     * rebind. invalidateAll in the constructor replaces the initial -1 with 0x8.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final ConstraintLayout rootLayout;
    // views bound here
    public final xyz.fenvonia.flux.party.customviews.ColorBall ballView;


    public ColorBallItemBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is passed: both slots, the root layout at 0 and the ball at 1, are located
        // without id entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ColorBallItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ColorBall) bindings[1]);
        // The same slot 1 view goes to the base constructor and is also kept in this field, so
        // both refer to one ColorBall.
        this.ballView = (xyz.fenvonia.flux.party.customviews.ColorBall) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ballView.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // onItemClick ignores the position, so one listener with id 1 serves the whole row.
        this.clickListener = new IndexedClickListener(this, 1);

        // Sets 0x8, which both masks in executeBindings include, so the first pass draws the ball
        // and attaches the listener.
        invalidateAll();
    }



    // callback methods
    @Override
    public final void onItemClick(int position, View view) {
        // Copies all three fields into locals so the call uses one consistent snapshot. Nothing
        // happens while no holder is set.
        final SectionListenerHolder color = this.colorItem;
        final ColorPalette currentPalette = this.paletteColors;
        final Integer index = this.selectedIndex;
        boolean itemIsNotNull = (color != null);
        if (itemIsNotNull) {
            int correctedIndex = index.intValue();
            color.listener.invoke(correctedIndex, currentPalette);
        }
    }

    public final View.OnClickListener clickListener;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final ColorPalette colorPalette = this.paletteColors;

        String label = null;
        List<Integer> argbs = null;

        // 0xa is a palette change (0x2) or a full rebind (0x8). For example,
        // setPaletteColors(null) leaves dirty at 0x2, so label and argbs stay null and
        // bindColorBall is called with nulls.
        if ((dirtyFlags & 0xaL) != 0) {
            if (colorPalette != null) {
                // read colorPalette.label
                label = colorPalette.label;
                // read colorPalette.argbs
                argbs = colorPalette.argbs;
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full rebind; the listener reads the fields at click time, so it
            // needs no reattach when they change.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Uses the label and argbs read above under the same 0xa mask, so both are either
            // fresh or null together.
            FluxUtilsKt.bindColorBall(this.ballView, argbs, label);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x8L;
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
        return false;
    }

    @Override
    public void setColorItem(@Nullable SectionListenerHolder colorItem) {
        this.colorItem = colorItem;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setPaletteColors(@Nullable ColorPalette paletteColors) {
        this.paletteColors = paletteColors;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        // Id 13 is the same id that setVariable routes to setPaletteColors; ids 4 and 18 pair with
        // the other two setters the same way.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setSelectedIndex(@Nullable Integer selectedIndex) {
        this.selectedIndex = selectedIndex;
        synchronized(this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 4) {
            setColorItem((SectionListenerHolder) variable);
        } else if (variableId == 13) {
            setPaletteColors((ColorPalette) variable);
        } else if (variableId == 18) {
            setSelectedIndex((Integer) variable);
        } else {
            // Any id other than 4, 13 or 18 is reported as not handled.
            return false;
        }
        return true;
    }
}
