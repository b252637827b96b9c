/*
 * Abstract binding for the palettes memory screen: a close button, an action button and a list,
 * with a PalettesMemoryViewModel set through setViewModel. getPalettesMemoryList returns the same
 * list under a second name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.lab.viewmodel.PalettesMemoryViewModel;

public abstract class ItemsListBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public final ImageButton closeButton;

    public final MaterialButton actionButton;

    public final RecyclerView itemsList;


    public PalettesMemoryViewModel viewModel;



    public ItemsListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageButton closeButton, MaterialButton actionButton, RecyclerView itemsList) {
        super(_bindingComponent, _root, _localFieldCount);


        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.itemsList = itemsList;
    }

    public abstract void setViewModel(PalettesMemoryViewModel viewModel);


    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public RecyclerView getPalettesMemoryList() { return itemsList; }

    public static ItemsListBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attach, so no parent layout params are applied and the
        // caller must place the root view itself.
        return androidx.databinding.DataBindingUtil.inflate(inflater, xyz.fenvonia.flux.R.layout.fragment_palettes_memory, null, false);
    }
}
