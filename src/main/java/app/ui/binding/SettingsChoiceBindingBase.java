/*
 * Declares the party-modes effects dialog's views, three radio buttons in a radio group plus a
 * checkbox, and inflates that dialog's layout with no parent. The constructor takes the radios out
 * of order, so each field is decided by argument position rather than by parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class SettingsChoiceBindingBase extends ViewDataBinding {

  public static final int NONE;

  static {
    NONE = 0;
  }

  public final RadioButton firstRadio;

  public final RadioButton secondRadio;

  public final RadioButton thirdRadio;

  public final MaterialCheckBox checkBox;

  public final RadioGroup radioGroup;

  public SettingsChoiceBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton firstRadio, RadioButton thiRadio, TextView title, RadioButton secRadio,
      MaterialCheckBox checkBox, RadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRadio = firstRadio;
    // The second argument becomes thirdRadio and the fourth becomes secondRadio.
    this.thirdRadio = thiRadio;
    this.secondRadio = secRadio;
    this.checkBox = checkBox;
    this.radioGroup = radioGroup;
  }

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public MaterialCheckBox getDialogModesEffectsBrightness() { return checkBox; }
    public RadioGroup getColorsSelectionGroup() { return radioGroup; }
    /**
     * Example: getColorsSelectionDefault returns thirdRadio, the constructor's second argument.
     * The cycle getter returns the first argument and the random getter the fourth.
     */
    public RadioButton getColorsSelectionDefault() { return thirdRadio; }
    public RadioButton getColorsSelectionCycle() { return firstRadio; }
    public RadioButton getColorsSelectionRandom() { return secondRadio; }

    public static SettingsChoiceBindingBase inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, xyz.fenvonia.flux.R.layout.dialog_party_modes_effects, null, false);
    }
}
