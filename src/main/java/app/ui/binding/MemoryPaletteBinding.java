/*
 * Binds a ColorPalette to a palette row: the palette's argbs fill the MemoryPalette view, its
 * label fills the text, and a confirm button reports the palette id to a click holder. Each setter
 * stores its variable, sets a dirty bit (1 for the click holder, 2 for the palette) and requests a
 * rebind. executeBindings applies the palette when bit 2 or the full-refresh bit 4 is set, and it
 * wires the button only on bit 4.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.model.color.IntClickHolder;
import app.model.palette.ColorPalette;
import app.ui.click.IndexedClickListener;
import xyz.fenvonia.flux.R;
import xyz.fenvonia.flux.lab.customviews.MemoryPalette;

public class MemoryPaletteBinding extends PaletteBinding implements IndexedClickListener.ItemClickCallback {

    public final View.OnClickListener mClickListener;
    public final ConstraintLayout mContainer;
    public long mDirtyFlags;

    public MemoryPaletteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private MemoryPaletteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 are the palette view, the label and the confirm button held by
        // PaletteBinding; slot 0 is the root container kept here.
        super(bindingComponent, root, 0, (MemoryPalette) bindings[1], (TextView) bindings[2], (Button) bindings[3]);
        this.mDirtyFlags = -1L;
        (this.mContainer = (ConstraintLayout) bindings[0]).setTag((Object) null);
        this.palette.setTag((Object) null);
        this.labelText.setTag((Object) null);
        this.confirmButton.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        this.mClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(final int position, final View view) {
        // The locals give the null checks and the call one consistent view of both variables.
        final IntClickHolder stateModel = this.mStateModel;
        final ColorPalette paletteModel = this.mPaletteModel;
        // A click does nothing until both the holder and the palette are set; after that it passes
        // the palette's id, so a palette with id 3 invokes clickListener with 3.
        if (stateModel != null && paletteModel != null) {
            final int colorIndex = paletteModel.id;
            stateModel.clickListener.invoke(colorIndex);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String labelText = null;
        final ColorPalette paletteModel = this.mPaletteModel;
        // 0x6 selects bit 2 (a new palette) and bit 4 (a full refresh). After setPaletteModel
        // alone the flags are 0x2, and 0x2 & 0x6 is nonzero, so the views update without rewiring
        // the button.
        final long n2 = dirtyFlags & 0x6L;
        List<Integer> argbs = null;
        if (n2 != 0L && paletteModel != null) {
            labelText = paletteModel.label;
            argbs = paletteModel.argbs;
        }
        if (n2 != 0L) {
            final MemoryPalette palette = this.palette;
            Intrinsics.checkNotNullParameter(palette, "view");
            // A null colour list, from a null palette or from a palette whose list is null, leaves
            // the view's current colours in place. The label is still set, and it becomes null in
            // that case.
            if (argbs != null) {
                palette.setColorsList(argbs);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, labelText);
        }
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.confirmButton.setOnClickListener(this.mClickListener);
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
            // Bit 4 is the full refresh and the only bit that attaches the click listener.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setStateModel(@Nullable IntClickHolder stateModel) {
        this.mStateModel = stateModel;
        synchronized (this) {
            // Bit 1 is in no executeBindings mask, because the holder is read at click time.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(4);
        this.requestRebind();
    }

    @Override
    public void setPaletteModel(@Nullable ColorPalette paletteModel) {
        this.mPaletteModel = paletteModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(13);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 4) {
            setStateModel((IntClickHolder) variable);
        } else if (variableId == 13) {
            setPaletteModel((ColorPalette) variable);
        } else {
            return false;
        }
        return true;
    }
}
