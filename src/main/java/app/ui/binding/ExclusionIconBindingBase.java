/*
 * Declares the list-item binding for a light: an icon view and the HueLight it shows. setIconModel
 * is left to the subclass, which stores the light and schedules a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.hue.model.HueLight;

public abstract class ExclusionIconBindingBase extends ViewDataBinding {

  public static final int NONE;

  static {
    NONE = 0;
  }

  public final ImageView iconView;

  public HueLight model;

  public ExclusionIconBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
  }

  public abstract void setIconModel(HueLight model);

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public ImageView getLightImg() { return iconView; }

    /**
     * The parent is passed so the item's layout_ attributes are resolved against it. With
     * attachToParent false the root is returned unattached, which is what a list adapter needs.
     */
    public static ExclusionIconBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, xyz.fenvonia.flux.R.layout.list_item_light, parent, attachToParent);
    }
  public HueLight getIconModel() { return model; }
}
