/*
 * Holds the views of a two-button layout and its two layout variables, selection and entry, whose
 * setters a binding subclass implements; callers get an instance from inflate and reach the
 * buttons through the fields or the id-named getters.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.party.model.PackageSettings;
import app.ui.listeners.ClickHandler;

import com.google.android.material.button.MaterialButton;

public abstract class DialogButtonsBinding extends ViewDataBinding {
    public final MaterialButton confirmButton;
    public final MaterialButton cancelButton;
    public PackageSettings selection;
    public static final int defaultIndex = 0;
    public ClickHandler entry;

    /**
     * The subclass passes the two buttons in layout order: the first is kept as confirmButton and
     * the second as cancelButton.
     */
    public DialogButtonsBinding(Object obj, View view, int i, MaterialButton materialButton, MaterialButton materialButton2) {
        super(obj, view, i);
        this.confirmButton = materialButton;
        this.cancelButton = materialButton2;
    }

    public abstract void setEntry(ClickHandler clickHandler);

    public abstract void setSelection(PackageSettings packageSettings);

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public MaterialButton getPackageSettingBtn() { return confirmButton; }
    public MaterialButton getPackageSettingBtnUpgrade() { return cancelButton; }

    /**
     * With attachToParent true the inflated root is added to parent at once; with false, parent
     * only supplies layout params.
     */
    public static DialogButtonsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, xyz.fenvonia.flux.R.layout.list_item_package_settings, parent, attachToParent);
    }
}
