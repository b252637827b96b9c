/*
 * Abstract binding for a palette layout. It keeps three views passed in by the caller and two
 * bindable variables. Subclasses must supply the two setters, while the getters here read the
 * fields directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.color.IntClickHolder;
import app.model.palette.ColorPalette;
import xyz.fenvonia.flux.lab.customviews.MemoryPalette;

public abstract class PaletteBinding extends ViewDataBinding {

  public static final int NONE;

  public final Button confirmButton;

  public final TextView labelText;

  public final MemoryPalette palette;

  /**
   * Read by getPaletteModel and null until something assigns it; mStateModel below works the same
   * way.
   */
  public ColorPalette mPaletteModel;

  public IntClickHolder mStateModel;

  static {
    NONE = 0;
  }

  /**
   * Views arrive positionally with palette first but are assigned in a different order; only the
   * parameter order matters to callers.
   */
  public PaletteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MemoryPalette palette, TextView labelText, Button confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.labelText = labelText;
    this.palette = palette;
  }

  public abstract void setPaletteModel(ColorPalette paletteModel);

  public abstract void setStateModel(IntClickHolder stateModel);

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public ColorPalette getPaletteModel() { return mPaletteModel; }
    public IntClickHolder getStateModel() { return mStateModel; }
}
