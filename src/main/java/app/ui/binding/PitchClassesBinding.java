/*
 * Holds a light's pitch-class row: the fixed views icon, pitchList and titleText, plus four
 * variables (viewModel, buttonEnabled, light, pitchClasses) that PitchClassesBindingImpl stores
 * through the abstract setters and reads in its binding pass and click handler.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.hue.model.HueLight;
import app.model.color.PaletteLongClickHandler;

import java.util.List;

public abstract class PitchClassesBinding extends ViewDataBinding {
    public final ImageView icon;
    public Boolean buttonEnabled;
    public final RecyclerView pitchList;
    public List<Boolean> pitchClasses;
    public final TextView titleText;
    public PaletteLongClickHandler viewModel;
    public HueLight light;
    public static final int defaultIndex = 0;

    /**
     * The subclass passes the icon, list and title in this order, taken from its bindings array
     * slots 1, 4 and 2.
     */
    public PitchClassesBinding(Object obj, View view, int i, ImageView imageView, RecyclerView recyclerView, TextView textView) {
        super(obj, view, i);
        this.icon = imageView;
        this.pitchList = recyclerView;
        this.titleText = textView;
    }

    public abstract void setViewModel(PaletteLongClickHandler paletteLongClickHandler);

    public abstract void setButtonEnabled(Boolean bool);

    public abstract void setLight(HueLight hueLight);

    public abstract void setPitchClasses(List<Boolean> list);

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public RecyclerView getPitchClassesList() { return pitchList; }
}
