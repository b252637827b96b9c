/*
 * Binds the memory-analysis layout: an action button wired through an IndexedClickListener, and a
 * view model whose presence decides whether a click does anything. A click reaches onItemClick,
 * which launches AnalysisClearAllCoroutine in the view model's viewModelScope. Bit 1 of the dirty
 * flags records a new view model and bit 2 records a full refresh. executeBindings acts only on
 * bit 2, where it attaches the click listener, because the view model is read at click time and is
 * not bound to any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.ui.click.IndexedClickListener;
import spotify.viewmodel.AnalysisClearAllCoroutine;
import spotify.viewmodel.AnalysisMemoryViewModel;
import kotlinx.coroutines.BuildersKt;
import xyz.fenvonia.flux.R;

public class AnalysisMemoryBinding extends AnalysisBindingBase implements IndexedClickListener.ItemClickCallback {

    /**
     * Maps the back button, title and list ids to slots 2 to 4. Slot 1, the action button, and
     * slot 0, the root container, are read by the constructor but do not appear in this table.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        AnalysisMemoryBinding.sViewsWithIds.put(R.id.analysis_back_btn, 2);
        AnalysisMemoryBinding.sViewsWithIds.put(R.id.analysis_memory_title, 3);
        AnalysisMemoryBinding.sViewsWithIds.put(R.id.analysis_memory_list, 4);
    }

    /**
     * Created once, so executeBindings attaches the same listener object on every full refresh.
     */
    public final View.OnClickListener mClickListener;
    public final ConstraintLayout mContainer;
    public long mDirtyFlags;

    public AnalysisMemoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, AnalysisMemoryBinding.sViewsWithIds));
    }

    private AnalysisMemoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageButton) bindings[2], (MaterialButton) bindings[1], (RecyclerView) bindings[4], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.mActionButton.setTag((Object) null);
        (this.mContainer = (ConstraintLayout) bindings[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // The id 1 comes back as position in onItemClick; this binding has a single listener and
        // ignores the value.
        this.mClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(final int position, final View view) {
        // The field is read once into a local, so the null check and the launch see the same view
        // model; with no view model set, a click does nothing.
        final AnalysisMemoryViewModel mAnalysisViewModel = this.mAnalysisViewModel;
        if (mAnalysisViewModel != null) {
            // Launches in the view model's own scope with the default start mode, so the clear-all
            // work follows the view model's lifetime rather than the view's.
            BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(mAnalysisViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AnalysisClearAllCoroutine(mAnalysisViewModel));
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only the full-refresh bit 2 wires the listener. A call to setAnalysisViewModel alone
        // leaves the flags at 0x1, and 0x1 & 0x2 is 0, so nothing is reapplied.
        final long n2 = dirtyFlags & 0x2L;
        if (n2 != 0x0L) {
            this.mActionButton.setOnClickListener(this.mClickListener);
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
            // Bit 2 marks the full refresh, which is the only case that attaches the click
            // listener.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, final int fieldId) {
        return false;
    }

    @Override
    public void setAnalysisViewModel(@Nullable AnalysisMemoryViewModel analysisViewModel) {
        mAnalysisViewModel = analysisViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers with the same id that setVariable accepts for this variable.
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 27) {
            setAnalysisViewModel((AnalysisMemoryViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
