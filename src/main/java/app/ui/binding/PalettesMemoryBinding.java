/*
 * Binds the palettes memory screen. The constructor hands the back button, a MaterialButton and
 * the list to the superclass, and executeBindings attaches one IndexedClickListener to
 * actionButton on a full invalidation. A click on that button reaches onItemClick, which calls
 * removeAllPalettes on the current view model if one is set. setViewModel only stores the model
 * and sets dirty bit 1, and no view reads the model during binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.lab.viewmodel.PalettesMemoryViewModel;
import app.lab.viewmodel.RemoveAllPalettesCoroutine;
import app.ui.click.IndexedClickListener;
import xyz.fenvonia.flux.R;

/**
 * Data binding for the palettes memory screen
 */
public class PalettesMemoryBinding extends ItemsListBinding
        implements IndexedClickListener.Listener {

    /**
     * Maps layout ids to array slots: the back button to 2 and the list to 3, matching the casts
     * in the constructor.
     */
    public static final SparseIntArray viewIds;

    public final NestedScrollView rootLayout;
    public final View.OnClickListener clickListener;

    /**
     * Bit 1 comes from setViewModel and bit 2 from invalidateAll, and only bit 2 is read when
     * binding. The initial all-ones value makes hasPendingBindings true before the first bind.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.palettes_memory_back_btn, 2);
        viewIds.put(R.id.palettes_memory_list, 3);
    }

    public PalettesMemoryBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
        this(paramDataBindingComponent, paramView,
                ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 4, null, viewIds));
    }

    private PalettesMemoryBinding(DataBindingComponent paramDataBindingComponent, View paramView,
                                  Object[] bindings) {
        super(paramDataBindingComponent, paramView, 0,
                (ImageButton) bindings[2],
                (MaterialButton) bindings[1],
                (RecyclerView) bindings[3]);

        rootLayout = (NestedScrollView) bindings[0];
        rootLayout.setTag(null);

        actionButton.setTag(null);
        paramView.setTag(R.id.dataBinding, this);

        // Listener id 1 routes clicks to onItemClick; this one instance is reused each time the
        // listener is attached.
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View paramView) {
        PalettesMemoryViewModel viewModel = this.viewModel;
        boolean contentBool = false;
        if (viewModel != null) {
            contentBool = true;
        }
        if (contentBool) {
            // The clicked position is not consulted. Any click goes through the model current at
            // that moment, and with no model set the click does nothing.
            viewModel.removeAllPalettes();
        }
    }

    @Override
    public void executeBindings() {
        long l1;
        synchronized (this) {
            l1 = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((l1 & 0x2L) != 0L) {
            // Only a full invalidation reattaches the listener, and setViewModel needs no reattach
            // because the model is read at click time.
            actionButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int paramInt1, Object paramObject,
                                 int paramInt2) {
        return false;
    }

    @Override
    public void setViewModel(PalettesMemoryViewModel paramViewModel) {
        viewModel = paramViewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 27) {
            setViewModel((PalettesMemoryViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
