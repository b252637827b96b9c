/*
 * Declares the views and the bindable view model of the memory-analysis screen, and leaves the
 * setter and the dirty-flag handling to a concrete subclass. Callers inflate through the static
 * inflate method and then read the list and the view model through the getters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import spotify.viewmodel.AnalysisMemoryViewModel;

public abstract class AnalysisBindingBase extends ViewDataBinding {

    public static final int DEFAULT_ID;
    @Bindable
    public AnalysisMemoryViewModel mAnalysisViewModel;
    @NonNull
    public final ImageButton mBackButton;
    @NonNull
    public final MaterialButton mActionButton;
    @NonNull
    public final RecyclerView mMemoryList;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Receives the views that the subclass has already resolved from its bindings array.
     */
    public AnalysisBindingBase(final Object bindingComponent, final View root, final int n, final ImageButton mBackButton, final MaterialButton mActionButton, final RecyclerView mMemoryList, final TextView textView) {
        super(bindingComponent, root, n);
        this.mBackButton = mBackButton;
        this.mActionButton = mActionButton;
        this.mMemoryList = mMemoryList;
    }

    public abstract void setAnalysisViewModel(@Nullable final AnalysisMemoryViewModel p0);

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public RecyclerView getAnalysisMemoryList() { return mMemoryList; }
    public AnalysisMemoryViewModel getAnalysisViewModel() { return mAnalysisViewModel; }

    public static AnalysisBindingBase inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        // The result is cast to this type, so the layout must produce a binding of this class.
        return androidx.databinding.DataBindingUtil.inflate(inflater, xyz.fenvonia.flux.R.layout.fragment_analysis_memory, null, false);
    }
}
