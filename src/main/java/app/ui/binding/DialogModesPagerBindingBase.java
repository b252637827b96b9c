/*
 * Holds the pager and tab layout views of the party-modes dialog and inflates that layout with no
 * parent. The getters return the same views as the public fields, under names taken from the
 * layout ids.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class DialogModesPagerBindingBase extends ViewDataBinding {

  public static final int NONE;

  static {
    NONE = 0;
  }

  public final ViewPager2 pager;

  public final TabLayout tabLayout;

  public DialogModesPagerBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager2 pager, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public TabLayout getDialogModesTabLayout() { return tabLayout; }
    public ViewPager2 getDialogModesPager() { return pager; }

    public static DialogModesPagerBindingBase inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root is returned detached and its
        // layout_ attributes are ignored, so the caller places it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, xyz.fenvonia.flux.R.layout.dialog_party_modes, null, false);
    }
}
