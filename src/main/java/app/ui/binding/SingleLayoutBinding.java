/*
 * Binds a layout whose only mapped view is the root ConstraintLayout, with no variables or
 * expressions. It keeps a single dirty bit so data binding can tell when the initial pass is still
 * pending.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import xyz.fenvonia.flux.R;

public class SingleLayoutBinding extends ActionButtonBindingBase {

  // views
  public final ConstraintLayout rootLayout;

  public SingleLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // There is one slot, filled from the root's binding tag, so no id table is passed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private SingleLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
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
      // 0x8 is the only bit this class sets, and any nonzero value counts as pending.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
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
