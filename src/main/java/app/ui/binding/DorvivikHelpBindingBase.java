/*
 * Holds two of the help page's answer views and its close button, and exposes them under names
 * taken from the layout ids. Of the four answer arguments, firstText keeps the first and
 * secondText keeps the third. So getDorvivikHelpA2 returns the view that DorvivikHelpBinding maps
 * from the a2 id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DorvivikHelpBindingBase extends ViewDataBinding {

  public static final int NONE;

  static {
    NONE = 0;
  }

  public final TextView firstText;

  public final TextView secondText;

  public final ImageButton closeButton;

  public DorvivikHelpBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView otherAnswer, TextView secondText, TextView lastAnswer,
      ImageButton closeButton, TextView firstQuestion, TextView secondQuestion,
      TextView thirdQuestion, TextView fourthQuestion, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.closeButton = closeButton;
  }

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public TextView getDorvivikHelpA0() { return firstText; }
    public TextView getDorvivikHelpA2() { return secondText; }
}
