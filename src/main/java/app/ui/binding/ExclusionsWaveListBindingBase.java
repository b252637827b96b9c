package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import xyz.fenvonia.flux.party.customviews.ItemsClickableRecyclerView;

/**
 * Base binding that exposes the clickable list of exclusion waves. It has no bound variables.
 */
public abstract class ExclusionsWaveListBindingBase extends ViewDataBinding {

  public static final int NONE;

  static {
    NONE = 0;
  }

  public final ItemsClickableRecyclerView itemsList;

  public ExclusionsWaveListBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, ItemsClickableRecyclerView itemsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemsList = itemsList;
  }

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public ItemsClickableRecyclerView getExclusionsWaveList() { return itemsList; }
}
