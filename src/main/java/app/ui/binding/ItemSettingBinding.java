/*
 * Abstract binding for the analysis list item: it holds an action button, a description view and a
 * title view, plus one PristineTrack variable kept in viewModel. Subclasses supply setState, and
 * setItem and getItem expose the same variable under the name item.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.cache.analysis.PristineTrack;

public abstract class ItemSettingBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public final MaterialButton actionButton;

    public final TextView descriptionText;

    public final TextView titleText;


    public PristineTrack viewModel;



    /**
     * Views arrive as description, title, then action button, an order different from the field
     * declarations.
     */
    public ItemSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView descriptionText, TextView titleText, MaterialButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);



        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    public abstract void setState(PristineTrack state);


    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public static ItemSettingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // attachToParent decides whether the inflated row is added to parent at once.
        return androidx.databinding.DataBindingUtil.inflate(inflater, xyz.fenvonia.flux.R.layout.list_item_analysis, parent, attachToParent);
    }
    // The adapter names the PristineTrack variable "item".
    public PristineTrack getItem() { return viewModel; }
    public void setItem(PristineTrack item) { setState(item); }
}
