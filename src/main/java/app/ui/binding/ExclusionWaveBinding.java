/*
 * Binds one exclusion segment row. The segment's readableStart text goes into the label. Its
 * color, height, dominant pitch, width percent and excluded flag are copied into the ExclusionWave
 * view, which then rebuilds and redraws. setPaletteState stores the segment, sets bit 0x2 and
 * requests a rebind; invalidateAll sets 0x4; executeBindings acts when either bit is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.dorvivik.exclusions.ui.IntIntListenerHolder;
import app.dorvivik.model.ExclusionSegment;

import xyz.fenvonia.flux.R;
import xyz.fenvonia.flux.dorvivik.customviews.ExclusionWave;

public class ExclusionWaveBinding extends EareaBindingBase {

  public ExclusionWaveBinding(DataBindingComponent bindingComponent, View root) {
    // All three slots come from binding tags (label 1, wave 2, root layout 0), so no id table is
    // passed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ExclusionWaveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (ExclusionWave) bindings[2],
        (ConstraintLayout) bindings[0]);
    this.sectionLabel.setTag(null);
    this.waveView.setTag(null);
    this.waveLayout.setTag(null);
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
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setPaletteState(ExclusionSegment PaletteState) {
    this.paletteState = PaletteState;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String paletteStateReadableStart = null;
    ExclusionSegment paletteState = this.paletteState;

    // Example: a new segment gives flags 0x2, and 0x2 & 0x6 is nonzero, so both the label and the
    // wave are updated.
    if ((dirtyFlags & 0x6L) != 0 && paletteState != null) {
      paletteStateReadableStart = paletteState.readableStart;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sectionLabel, paletteStateReadableStart);
      // With no segment the label is set to null text and the wave keeps the values it last had.
      if (paletteState == null) {
        return;
      }
      // copy the segment's values into the wave view and redraw it
      ExclusionWave waveView = this.waveView;
      int color = paletteState.color;
      float waveHeight = paletteState.height;
      int dominantPitch = paletteState.dominantPitch;
      int widthPercent = paletteState.widthPercent;
      boolean excluded = paletteState.excluded;
      waveView.color = color;
      waveView.waveHeight = waveHeight;
      waveView.dominantPitch = dominantPitch;
      waveView.widthPercent = widthPercent;
      waveView.excluded = excluded;
      // All five fields are assigned before updateWave is called. invalidate then schedules a
      // redraw, and requestLayout schedules a new measure and layout pass.
      waveView.updateWave();
      waveView.invalidate();
      waveView.requestLayout();
      waveView.getLayoutParams().height = paletteState.height;
    }
  }

  @Override
  public void setWaveState(IntIntListenerHolder WaveState) {
  }
  // dirty flags: 0x2 paletteState, 0x4 initial bind
  public long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Only id 19, the id setPaletteState notifies, is accepted. Any other id returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Variable ids as the setters notify them.
    if (variableId == 19) {
      setPaletteState((ExclusionSegment) variable);
    } else {
      return false;
    }
    return true;
  }
}
