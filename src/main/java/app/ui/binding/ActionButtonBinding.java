package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Abstract binding exposing one button. Subclasses supply the button and their own local field
 * count.
 */
public abstract class ActionButtonBinding extends ViewDataBinding {

  public static final int NONE;

  public final MaterialButton actionButton;

  static {
    NONE = 0;
  }

  public ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public static ActionButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, xyz.fenvonia.flux.R.layout.list_footer_user_settings, parent, attachToParent);
    }
}
