package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.hue.model.HueLight;

/**
 * Base binding for an exclusion icon: one ImageView plus a HueLight model set through
 * setIconModel.
 */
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
}
