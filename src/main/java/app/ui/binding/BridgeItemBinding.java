/*
 * Binds a title string and a click holder to one list row: the title goes into the text view, and
 * a click on the root layout passes the current title to the holder's listener. Each setter stores
 * its value, sets its own dirty bit and requests a rebind. executeBindings then takes and clears
 * the bits under the lock and updates only the views whose bits were set. The holder is never
 * drawn; it is read only when a click happens.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hue.adapter.StringClickListenerHolder;
import app.ui.click.IndexedClickListener;
import xyz.fenvonia.flux.R;

/**
 * A BridgeItemBinding binds a String view model into a list view slot.
 */
public class BridgeItemBinding extends TitleBindingBase implements IndexedClickListener.ItemClickCallback {
    /**
     * Dirty bits are 0x1 for the palette holder, 0x2 for the title and 0x4 for a full rebind. The
     * constructor's invalidateAll replaces the initial -1 with 0x4.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Maps the icon's view id to binding slot 2. Slot 0 (root layout) and slot 1 (title) are
     * located without an id entry.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bridge_icon, 2);
    }

    public BridgeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, null, BridgeItemBinding.sViewsWithIds));
    }

    private BridgeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the icon and slot 1 the title view, within the 3 slots passed to
        // mapBindings.
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (TextView) bindings[1]);

        titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // One listener serves the whole row; onItemClick ignores the position, so the id 1 changes
        // nothing.
        this.clickListener = new IndexedClickListener(this, 1);

        // Sets only 0x4, so the first executeBindings both writes the title and attaches the click
        // listener.
        invalidateAll();
    }



    // callback methods
    @Override
    public final void onItemClick(int position, View view) {
        // Copies both fields into locals so the null check and the call use the same holder. With
        // no holder the click is dropped; a null title is passed on as is.
        final StringClickListenerHolder color = this.palette;
        final String title = this.title;
        boolean paletteIsNotNull = (color != null);
        if (paletteIsNotNull) {
            color.clickListener.invoke(title);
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
        final String title = this.title;

        // 0x6 covers a title change (0x2) or a full rebind (0x4). A holder change alone (0x1)
        // writes nothing, because the holder is used only at click time.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind: the listener is final and reads the fields when
            // clicked, so later setter calls need no reattach.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so no observable fields are registered
        // and nothing here reacts to field changes.
        return false;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        // Id 3 is the same id that setVariable routes to setTitle.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setPalette(@Nullable StringClickListenerHolder palette) {
        this.palette = palette;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 3) {
            setTitle((String) variable);
        } else if (variableId == 4) {
            setPalette((StringClickListenerHolder) variable);
        } else {
            // Returning false tells the caller that this layout has no variable with that id.
            return false;
        }
        return true;
    }
}
