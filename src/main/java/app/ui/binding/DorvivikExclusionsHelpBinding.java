/*
 * Binds a static exclusions help page with no variables or expressions: a root scroll view, a back
 * button, a title and three question-and-answer pairs. It only maps those views into the base
 * class fields and keeps the single dirty bit that data binding's scheduling reads.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import xyz.fenvonia.flux.R;

public class DorvivikExclusionsHelpBinding extends DorvivikExclusionsHelpBindingBase {

  public static final SparseIntArray sViewsWithIds;
  static {
    // Each id gets its own slot from 1 to 8, in the order back button, title, then q0, a0, q1, a1,
    // q2, a2. Slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dorvivik_exclusions_help_back_btn, 1);
    sViewsWithIds.put(R.id.dorvivik_exclusions_help_title, 2);
    sViewsWithIds.put(R.id.dorvivik_exclusions_help_q0, 3);
    sViewsWithIds.put(R.id.dorvivik_exclusions_help_a0, 4);
    sViewsWithIds.put(R.id.dorvivik_exclusions_help_q1, 5);
    sViewsWithIds.put(R.id.dorvivik_exclusions_help_a1, 6);
    sViewsWithIds.put(R.id.dorvivik_exclusions_help_q2, 7);
    sViewsWithIds.put(R.id.dorvivik_exclusions_help_a2, 8);
  }
  // views
  public final NestedScrollView rootScroll;

  public DorvivikExclusionsHelpBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private DorvivikExclusionsHelpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes the answers first (slots 4, 6, 8), then the back button (1), the
    // questions (3, 5, 7) and the title (2). The slot numbers here must therefore follow the id
    // table above.
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        , (ImageButton) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[7]
        , (TextView) bindings[2]
        );
    this.rootScroll = (NestedScrollView) bindings[0];
    this.rootScroll.setTag(null);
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
    // There are no expressions to apply, so a rebind just clears the pending flag.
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
