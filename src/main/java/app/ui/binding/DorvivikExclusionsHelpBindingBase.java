/*
 * Holds the exclusions help page's three answer views and its close button, and exposes the
 * answers through getters named after their layout ids. The constructor's argument order decides
 * which view lands in which field. firstText, secondText and thirdText take the first three
 * TextView arguments, and closeButton takes the ImageButton.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DorvivikExclusionsHelpBindingBase extends ViewDataBinding {

  public static final int NONE;

  static {
    NONE = 0;
  }

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final ImageButton closeButton;

  public DorvivikExclusionsHelpBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, TextView firstText, TextView secondText, TextView thirdText,
      ImageButton closeButton, TextView firstQuestion, TextView secondQuestion,
      TextView thirdQuestion, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.closeButton = closeButton;
  }

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public TextView getDorvivikExclusionsHelpA0() { return firstText; }
    public TextView getDorvivikExclusionsHelpA1() { return secondText; }
    public TextView getDorvivikExclusionsHelpA2() { return thirdText; }
}
