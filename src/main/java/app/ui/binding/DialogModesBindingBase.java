/*
 * Declares the views and the PartyModesViewModel variable of the party-modes analysis dialog, and
 * inflates that dialog's layout. Subclasses receive the mapped views through the constructor and
 * implement setModel to store the model and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.party.PartyModesViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class DialogModesBindingBase extends ViewDataBinding {

  public static final int NONE;

  static {
    NONE = 0;
  }

  public final MaterialButton primaryButton;

  public final TextView titleView;

  public final MaterialButton secondaryButton;

  public PartyModesViewModel model;

  public DialogModesBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton primaryButton, TextView titleView, TextView subtitleView,
      MaterialButton secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.titleView = titleView;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setModel(PartyModesViewModel model);

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public TextView getDialogModesAnalysisDesc() { return titleView; }

    /**
     * With a null parent and attachToParent false, the root comes back detached and its layout_
     * attributes are not applied, so the caller must place it.
     */
    public static DialogModesBindingBase inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, xyz.fenvonia.flux.R.layout.dialog_party_modes_analysis, null, false);
    }
}
