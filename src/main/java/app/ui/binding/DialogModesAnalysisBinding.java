/*
 * Binds the party-modes analysis dialog. It locates the dialog's views, attaches the primary
 * button's click listener on a full rebind, and on click launches ClearAnalysisJob for the bound
 * PartyModesViewModel. The model matters only at click time, because onItemClick reads the field
 * then. setModel marks a dirty bit and requests a rebind, but executeBindings reacts only to the
 * bit that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.party.ClearAnalysisJob;
import app.party.PartyModesViewModel;
import app.ui.click.IndexedClickListener;

import com.google.android.material.button.MaterialButton;

import xyz.fenvonia.flux.R;

public class DialogModesAnalysisBinding extends DialogModesBindingBase implements IndexedClickListener.Listener {

  /**
   * Layout ids that mapBindings resolves by id into slots 2 to 4 of the bindings array. Slot 0
   * (the root) and slot 1 (the primary button) are found by their binding tags instead.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_modes_analysis_desc, 2);
    sViewsWithIds.put(R.id.dialog_modes_analysis_see_all_btn, 3);
    sViewsWithIds.put(R.id.dialog_modes_analysis_desc_2, 4);
  }
  // views
  public final ConstraintLayout rootLayout;
  // listeners
  public final View.OnClickListener clickCallback;

  public DialogModesAnalysisBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: index 0 is the root, 1 is the tagged primary button, and 2 to 4 are the ids
    // listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private DialogModesAnalysisBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (MaterialButton) bindings[1], (TextView) bindings[2],
        (TextView) bindings[4], (MaterialButton) bindings[3]);
    // The binding tags are only needed while mapping, so they are cleared once the views are in
    // their fields.
    this.primaryButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding find it again
    // from the root view.
    root.setTag(R.id.dataBinding, this);
    // listeners
    this.clickCallback = new IndexedClickListener(this, 1);
    // Sets the listener bit, so the first executeBindings attaches the click listener.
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
      // This overwrites the flags rather than ORing into them, so a pending model bit 0x1 is
      // dropped. executeBindings never tests that bit.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setModel(PartyModesViewModel model) {
    this.model = model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock, so a setModel that runs during the bind leaves its bit
      // for the next rebind instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after the constructor the flags are 0x2, so the listener is set once. A later
    // setModel leaves 0x1, and 0x1 & 0x2 is 0, so nothing is set again.
    if ((dirtyFlags & 0x2L) != 0) {
      this.primaryButton.setOnClickListener(this.clickCallback);
    }
  }

  // clears the analysis in the view model's coroutine scope
  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    PartyModesViewModel model = this.model;
    // With no model bound the click is ignored. sourceId is not checked because this layout has a
    // single callback.
    if (model != null) {
      kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ClearAnalysisJob(model, null));
    }
  }
  // dirty flags: 0x1 model, 0x2 listeners
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Variable ids as the setters notify them.
    if (variableId == 27) {
      // Id 27 is the id setModel notifies. An object of another type throws ClassCastException
      // here.
      setModel((PartyModesViewModel) variable);
    } else {
      return false;
    }
    return true;
  }
}
