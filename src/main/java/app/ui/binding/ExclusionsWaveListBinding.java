/*
 * Binds the exclusions wave list layout, which has no variables. It maps the root and the
 * ItemsClickableRecyclerView into fields and keeps one dirty bit for data binding's rebind
 * scheduling.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import xyz.fenvonia.flux.R;
import xyz.fenvonia.flux.party.customviews.ItemsClickableRecyclerView;

public class ExclusionsWaveListBinding extends ExclusionsWaveListBindingBase {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The list is found by id into slot 1; slot 0 is the root layout.
    sViewsWithIds.put(R.id.exclusions_wave_list, 1);
  }
  // views
  public final ConstraintLayout rootLayout;

  public ExclusionsWaveListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ExclusionsWaveListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ItemsClickableRecyclerView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets flag 0x1, so the binding reports pending work until its first executeBindings.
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
    // There are no expressions, so each rebind only clears the flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Returning false tells any caller of setVariable that this layout declares no variable for that
   * id.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout has no variables.
    return false;
  }
}
