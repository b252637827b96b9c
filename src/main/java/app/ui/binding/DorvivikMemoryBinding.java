/*
 * Holds the memory screen's back button, upgrade button, list and title view, plus one viewModel
 * variable that DorvivikMemoryBindingImpl sets and reads when the upgrade button is clicked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dorvivik.DorvivikMemoryViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class DorvivikMemoryBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final ImageButton backButton;
    public final MaterialButton upgradeButton;
    public final RecyclerView memoryList;
    public final TextView memoryTitle;
    public DorvivikMemoryViewModel viewModel;

    /**
     * Views arrive by position from the subclass, so this argument order must match the order
     * DorvivikMemoryBindingImpl takes them from its bindings array.
     */
    public DorvivikMemoryBinding(Object obj, View container, int index, ImageButton backButton, MaterialButton upgradeBtn, RecyclerView memoryList, TextView title) {
        super(obj, container, index);
        this.backButton = backButton;
        this.upgradeButton = upgradeBtn;
        this.memoryList = memoryList;
        this.memoryTitle = title;
    }

    public abstract void setViewModel(DorvivikMemoryViewModel dorvivikMemoryViewModel);

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public MaterialButton getDorvivikMemoryClearAllBtn() { return upgradeButton; }
    public RecyclerView getDorvivikMemoryList() { return memoryList; }
    public TextView getDorvivikMemoryUpgrade() { return memoryTitle; }
}
