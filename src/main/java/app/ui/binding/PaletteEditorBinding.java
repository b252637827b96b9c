/*
 * Abstract binding for the section row: a motion layout, five slider rows (brightness, saturation,
 * hue, shade, lightness) with label and value texts, two lists, a palette button, confirm and
 * reset buttons, and four variables set through subclasses. The section fields and getSection
 * getters give the same views a second set of names, and the pairing crosses rows. For example,
 * the overall brightness slider is the shade slider, while the lasting effect slider is the
 * brightness slider. Changing which view a field holds changes every name that aliases it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dorvivik.exclusions.ui.ToggleListenerHolder;
import app.dorvivik.model.Section;

import xyz.fenvonia.flux.party.customviews.ItemsClickableRecyclerView;
import xyz.fenvonia.flux.party.customviews.PaletteButton;

public abstract class PaletteEditorBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public final Button confirmButton;

    public final TextView labelText;

    public final MotionLayout motionLayout;

    public final Button resetButton;

    public final SeekBar brightnessSlider;

    public final TextView brightnessLabel;

    public final TextView brightnessValue;

    public final SeekBar saturationSlider;

    public final TextView saturationLabel;

    public final TextView saturationValue;

    public final SeekBar hueSlider;

    public final TextView hueLabel;

    public final TextView hueValue;

    public final RecyclerView colorsList;

    public final TextView previewLabel;

    public final SeekBar shadeSlider;

    public final TextView shadeLabel;

    public final TextView shadeValue;

    public final SeekBar lightnessSlider;

    public final TextView lightnessLabel;

    public final TextView lightnessValue;

    public final PaletteButton colorPaletteButton;

    public final TextView opacityLabel;

    public final TextView opacityValue;

    public final ItemsClickableRecyclerView paletteList;

    public final TextView titleText;

    // The same views under the names the section row's Java listeners read (the layout ids).
    public final TextView sectionOverallBrightnessTo;
    public final TextView sectionBrightnessThresholdTo;
    public final TextView sectionAllLightsThresholdTo;
    public final TextView sectionStrobeIntensityTo;
    public final TextView sectionLastingEffectTo;
    public final RecyclerView sectionAllLightsPitchesList;


    /**
     * The setters use other names for these fields: setPaletteItem takes the ToggleListenerHolder,
     * setColor the Section, and setEnabled the Boolean.
     */
    public ToggleListenerHolder colorPalette;

    public Boolean isEnabled;

    public Section palette;

    public Integer selectedColor;



    /**
     * Parameters come in a different order from the field declarations, so a caller must follow
     * this signature, not the field list.
     */
    public PaletteEditorBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView labelText, RecyclerView colorsList, TextView hueLabel, Button confirmButton
            , TextView hueValue, SeekBar hueSlider, TextView saturationLabel, TextView saturationValue
            , TextView brightnessLabel, TextView brightnessValue, SeekBar saturationSlider
            , TextView opacityLabel, TextView opacityValue, PaletteButton colorPaletteButton
            , ImageButton iconButton, ItemsClickableRecyclerView paletteList, TextView previewLabel
            , SeekBar brightnessSlider, TextView titleText, MotionLayout motionLayout, TextView shadeLabel
            , SeekBar shadeSlider, TextView shadeValue, Button resetButton, TextView lightnessLabel
            , SeekBar lightnessSlider, TextView lightnessValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.labelText = labelText;
        this.motionLayout = motionLayout;
        this.resetButton = resetButton;
        this.brightnessSlider = brightnessSlider;
        this.brightnessLabel = brightnessLabel;
        this.brightnessValue = brightnessValue;
        this.saturationSlider = saturationSlider;
        this.saturationLabel = saturationLabel;
        this.saturationValue = saturationValue;
        this.hueSlider = hueSlider;
        this.hueLabel = hueLabel;
        this.hueValue = hueValue;
        this.colorsList = colorsList;
        this.previewLabel = previewLabel;
        this.shadeSlider = shadeSlider;
        this.shadeLabel = shadeLabel;
        this.shadeValue = shadeValue;
        this.lightnessSlider = lightnessSlider;
        this.lightnessLabel = lightnessLabel;
        this.lightnessValue = lightnessValue;
        this.colorPaletteButton = colorPaletteButton;
        this.opacityLabel = opacityLabel;
        this.opacityValue = opacityValue;
        this.paletteList = paletteList;
        this.titleText = titleText;
        // These are aliases, not new views: for example sectionLastingEffectTo is titleText and
        // sectionAllLightsPitchesList is colorsList, so text set through one name appears through
        // the other.
        this.sectionOverallBrightnessTo = shadeValue;
        this.sectionBrightnessThresholdTo = opacityLabel;
        this.sectionAllLightsThresholdTo = saturationLabel;
        this.sectionStrobeIntensityTo = lightnessValue;
        this.sectionLastingEffectTo = titleText;
        this.sectionAllLightsPitchesList = colorsList;
    }

    public abstract void setPaletteItem(ToggleListenerHolder colorPalette);

    public abstract void setEnabled(Boolean enabled);

    public abstract void setColor(Section palette);

    public abstract void setSelectedColor(Integer selectedColor);


    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public MotionLayout getSectionMotionLayout() { return motionLayout; }
    /**
     * Getters return stored fields under the layout-id names; several point at views whose field
     * names belong to another row, such as the brightness threshold slider being saturationSlider.
     */
    public SeekBar getSectionOverallBrightnessSlider() { return shadeSlider; }
    public SeekBar getSectionBrightnessThresholdSlider() { return saturationSlider; }
    public TextView getSectionBrightnessThresholdUpgrade() { return opacityValue; }
    public SeekBar getSectionAllLightsThresholdSlider() { return hueSlider; }
    public TextView getSectionAllLightsThresholdUpgrade() { return saturationValue; }
    public SeekBar getSectionLastingEffectSlider() { return brightnessSlider; }
    public SeekBar getSectionStrobeIntensitySlider() { return lightnessSlider; }
    public ItemsClickableRecyclerView getSectionColorsList() { return paletteList; }
    public RecyclerView getSectionAllLightsPitchesList() { return colorsList; }
    public TextView getSectionAllLightsPitchesListUpgrade() { return hueLabel; }

    public static PaletteEditorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates the section row layout; parent supplies layout params, and attachToParent
        // decides whether the row is added to it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, xyz.fenvonia.flux.R.layout.list_item_section, parent, attachToParent);
    }
    /**
     * The pitch list's validate button is confirmButton under another name.
     */
    public Button getSectionAllLightsPitchesValidate() { return confirmButton; }
    /**
     * Reads isEnabled directly; setPitchesChanged passes a boxed primitive, so setEnabled never
     * receives null by that route.
     */
    public Boolean getEnabled() { return isEnabled; }
    // The pitch list's "changed" flag, which enables the validate button, under the name the pitch
    // toggle sets it by.
    public void setPitchesChanged(boolean changed) { setEnabled(changed); }
}
