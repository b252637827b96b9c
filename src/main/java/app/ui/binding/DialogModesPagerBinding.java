/*
 * Binds the party-modes pager dialog, which has no variables or expressions. It maps the root, the
 * tab layout and the pager into fields. It keeps one dirty bit so that hasPendingBindings and
 * executeBindings give data binding's scheduler the answers it expects.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import xyz.fenvonia.flux.R;

public class DialogModesPagerBinding extends DialogModesPagerBindingBase {

  public static final SparseIntArray sViewsWithIds;
  static {
    // The tab layout and the pager are found by id into slots 1 and 2; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_modes_tab_layout, 1);
    sViewsWithIds.put(R.id.dialog_modes_pager, 2);
  }
  // views
  public final ConstraintLayout rootLayout;

  public DialogModesPagerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private DialogModesPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ViewPager2) bindings[2]
        , (TabLayout) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Leaves flag 0x1 set, so hasPendingBindings stays true until the first executeBindings clears
    // it.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // There is nothing to bind, so clearing the flag under the lock is all a rebind does.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables.
    return false;
  }
}
