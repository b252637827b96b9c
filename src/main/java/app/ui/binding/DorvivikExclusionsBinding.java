/*
 * Binds the exclusions screen to a DorvivikExclusionsViewModel. On rebind it maps the model's
 * progress LiveData through DurationFormatter.INSTANCE, observes the mapped LiveData, and shows
 * its value in the section title. Bit 0x4, set by the constructor's invalidateAll, also attaches
 * three click listeners. Clicks come back through onItemClick with ids 1 to 3, and each id
 * launches a different coroutine in the model's viewModelScope. The title is recomputed when any
 * of the three dirty bits is set; the listeners only when 0x4 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.dorvivik.ApplyExclusionsCoroutine;
import app.dorvivik.DurationFormatter;
import app.dorvivik.DorvivikExclusionsViewModel;
import app.dorvivik.ResetExclusionsAction;
import app.dorvivik.SaveAndApplyExclusionsCoroutine;
import app.ui.click.IndexedClickListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import xyz.fenvonia.flux.R;

public class DorvivikExclusionsBinding extends DorvivikBindingBase implements IndexedClickListener.Listener {

  /**
   * Ids of views found by id into slots 5 to 10. Slots 1 to 4 are the tagged views whose tags the
   * constructor clears, and slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dorvivik_exclusions_back_btn, 5);
    sViewsWithIds.put(R.id.dorvivik_exclusions_help_btn, 6);
    sViewsWithIds.put(R.id.dorvivik_exclusions_save_btn_upgrade, 7);
    sViewsWithIds.put(R.id.dorvivik_exclusions_spinner, 8);
    sViewsWithIds.put(R.id.dorvivik_exclusions_tab_layout, 9);
    sViewsWithIds.put(R.id.dorvivik_exclusions_pager, 10);
  }
  // views
  public final ConstraintLayout rootLayout;
  // listeners
  public final View.OnClickListener firstCallback;
  public final View.OnClickListener secondCallback;
  public final View.OnClickListener thirdCallback;

  public DorvivikExclusionsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private DorvivikExclusionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves the single observable slot, slot 0, that executeBindings
    // registers the progress LiveData into.
    super(bindingComponent, root, 1, (MaterialButton) bindings[2], (ImageButton) bindings[5],
        (Button) bindings[6], (ViewPager2) bindings[10], (MaterialButton) bindings[3],
        (MaterialButton) bindings[1], (MaterialButton) bindings[7], (ProgressBar) bindings[8],
        (TabLayout) bindings[9], (TextView) bindings[4]);
    this.primaryButton.setTag(null);
    this.memoryButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.saveButton.setTag(null);
    this.sectionTitle.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // listeners
    this.firstCallback = new IndexedClickListener(this, 1);
    this.secondCallback = new IndexedClickListener(this, 2);
    this.thirdCallback = new IndexedClickListener(this, 3);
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
      // Only 0x4 is set, but it lies inside the 0x7 mask, so a full rebind also recomputes the
      // title text.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // Local field 0 is the progress LiveData registered in executeBindings. No other local field
    // is observed by this binding.
    if (localFieldId != 0) {
      return false;
    }
    LiveData progressData = (LiveData) object;
    // A LiveData change reports field id 0. That sets the progress bit and returns true, and the
    // library then requests a rebind.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public void setViewModel(DorvivikExclusionsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // 27 is the id setVariable accepts for the view model.
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and clear under the lock, so changes that arrive during the bind raise new bits
      // for the next pass.
      mDirtyFlags = 0;
    }
    java.lang.String progressGetValue = null;
    DorvivikExclusionsViewModel viewModel = this.viewModel;
    LiveData progressLiveData = null;

    if ((dirtyFlags & 0x7L) != 0) {
      // With no view model the LiveData stays null. The registration below then drops any earlier
      // observer, and the title is set to null.
      if (viewModel != null) {
        // progress mapped to its display text
        progressLiveData = androidx.lifecycle.Transformations.map(viewModel.getProgress(), DurationFormatter.INSTANCE);
      }
      // Each pass through this block builds a new mapped LiveData, and registering it replaces the
      // previous one in slot 0. Observation only starts once a lifecycle owner has been set on the
      // binding.
      updateLiveDataRegistration(0, progressLiveData);

      if (progressLiveData != null) {
        // The text is whatever value the mapped LiveData holds at this moment, and it may be null.
        progressGetValue = (String) progressLiveData.getValue();
      }
    }
    // Example: a progress change alone gives flags 0x1. 0x1 & 0x4 is 0, so the listeners are not
    // attached again, while 0x1 & 0x7 is nonzero, so the title is refreshed.
    if ((dirtyFlags & 0x4L) != 0) {
      this.primaryButton.setOnClickListener(this.secondCallback);
      this.memoryButton.setOnClickListener(this.thirdCallback);
      this.saveButton.setOnClickListener(this.firstCallback);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionTitle, progressGetValue);
    }
  }

  // each action is launched in the view model's coroutine scope
  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    // The model is read at click time. A click with no model bound does nothing, and so does any
    // id outside 1 to 3.
    DorvivikExclusionsViewModel viewModel = this.viewModel;

    switch(sourceId) {
      case 3: {
        if (viewModel != null) {
          kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ResetExclusionsAction(viewModel, null));
        }
        break;
      }
      case 2: {
        if (viewModel != null) {
          kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ApplyExclusionsCoroutine(viewModel, null));
        }
        break;
      }
      case 1: {
        if (viewModel != null) {
          kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveAndApplyExclusionsCoroutine(viewModel, null));
        }
        break;
      }
    }
  }
  // dirty flags: 0x1 progress, 0x2 viewModel, 0x4 listeners
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Variable ids as the setters notify them.
    if (variableId == 27) {
      // A variable of the wrong type throws ClassCastException. Unknown ids return false.
      setViewModel((DorvivikExclusionsViewModel) variable);
    } else {
      return false;
    }
    return true;
  }
}
