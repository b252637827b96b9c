/*
 * Holds the views of a binding that shows an exclusion wave, with the wave view kept under two
 * names. It also holds a nullable ExclusionSegment field. Subclasses implement the setters for the
 * wave state and palette state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.dorvivik.exclusions.ui.IntIntListenerHolder;
import app.dorvivik.model.ExclusionSegment;
import xyz.fenvonia.flux.dorvivik.customviews.ExclusionWave;

public abstract class EareaBindingBase extends ViewDataBinding {
    @NonNull

    public final TextView sectionLabel;
    @NonNull

    public final ExclusionWave waveView;
    @NonNull

    public final ConstraintLayout waveLayout;

    // The wave view under the name the wave's click listener reads.
    public final ExclusionWave exclusionWave;
    @Nullable

    public ExclusionSegment paletteState;

    public EareaBindingBase(Object mapping, View view, int index, TextView sectionLabel
            , ExclusionWave waveView, ConstraintLayout waveLayout) {
        super(mapping, view, index);
        this.sectionLabel = sectionLabel;
        this.waveView = waveView;
        this.waveLayout = waveLayout;
        // Both fields refer to the same ExclusionWave object, so a change made through either name
        // is seen through the other.
        this.exclusionWave = waveView;
    }

    public static final int VIEW_COUNT = 0;

    /**
     * Subclasses decide how a new or null IntIntListenerHolder is bound; this class does not store
     * it.
     */
    public abstract void setWaveState(
            @Nullable IntIntListenerHolder WaveState);

    /**
     * This class does not assign paletteState itself; it changes only if the subclass setter
     * stores the new value.
     */
    public abstract void setPaletteState(
            @Nullable ExclusionSegment PaletteState);
}
