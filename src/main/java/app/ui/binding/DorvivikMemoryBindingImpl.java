/*
 * Binds the memory screen. The constructor resolves the views from the inflated tree, tags the
 * root with this binding and builds one click listener that routes back to onItemClick. The first
 * executeBindings, triggered by invalidateAll, attaches that listener to upgradeButton. Each later
 * click reads the current viewModel and launches ClearAllTracksCoroutine in its scope. mDirtyFlags
 * uses bit 1 for viewModel and bit 2 for a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.dorvivik.ClearAllTracksCoroutine;
import app.dorvivik.DorvivikMemoryViewModel;
import app.ui.click.IndexedClickListener;

import com.google.android.material.button.MaterialButton;

import xyz.fenvonia.flux.R;

public class DorvivikMemoryBindingImpl extends DorvivikMemoryBinding implements IndexedClickListener.ItemClickCallback {

    /**
     * Maps layout ids to slots in the bindings array; slots 0 and 1 are absent because those views
     * are found by their binding tags, which the constructor then clears.
     */
    public static final SparseIntArray sViewsWithIds;

    public final NestedScrollView mboundView0;

    public final View.OnClickListener mboundView2;
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.dorvivik_memory_back_btn, 2);
        sViewsWithIds.put(R.id.dorvivik_memory_list, 3);
        sViewsWithIds.put(R.id.dorvivik_memory_upgrade, 4);
    }

    public DorvivikMemoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the slot count, covering indices 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DorvivikMemoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(
                bindingComponent,
                root,
                0,
                (ImageButton) objArr[2],
                (MaterialButton) objArr[1],
                (RecyclerView) objArr[3],
                (TextView) objArr[4]
        );
        NestedScrollView nestedScrollView = (NestedScrollView) objArr[0];
        mboundView0 = nestedScrollView;
        nestedScrollView.setTag(null);
        upgradeButton.setTag(null);
        // Lets DataBindingUtil find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        // Created once; the 1 passed here is not examined by onItemClick, which acts the same
        // whatever pos it receives.
        mboundView2 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int pos, View view) {
        DorvivikMemoryViewModel dorvivikMemoryViewModel = DorvivikMemoryBindingImpl.this.viewModel;
        // Until setViewModel is called, clicks do nothing.
        if ((dorvivikMemoryViewModel != null ? 1 : 0) != 0) {
            kotlinx.coroutines.BuildersKt.launch(dorvivikMemoryViewModel.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ClearAllTracksCoroutine(dorvivikMemoryViewModel, null));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so only bit 2 is pending; dropping the viewModel bit
            // changes nothing because executeBindings never reads it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(DorvivikMemoryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            DorvivikMemoryBindingImpl.this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = DorvivikMemoryBindingImpl.this.mDirtyFlags;
            DorvivikMemoryBindingImpl.this.mDirtyFlags = 0;
        }
        // Only a full rebind touches views: setting a view model needs no view update, since
        // onItemClick reads viewModel at click time.
        if ((dirtyFlags & 2) != 0) {
            this.upgradeButton.setOnClickListener(this.mboundView2);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 27) {
            setViewModel((DorvivikMemoryViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
