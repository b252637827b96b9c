/*
 * Abstract binding for the lab screen, whose views fall into setting blocks: palette creation,
 * color mixing, all-lights pitches, all-lights only and pitch-class filtering. Each block has an
 * outer FFConstraintLayout, an inner FFInnerConstraintLayout and its own lists, checkboxes, slider
 * or buttons. The constructor receives the layout's views and keeps the interactive and container
 * ones as fields. A LabViewModel variable is set through setViewModel, and getters near the end
 * give several fields the names callers use, some taken from a different block than the field
 * name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;

import app.lab.viewmodel.LabViewModel;

import xyz.fenvonia.flux.customviews.FFConstraintLayout;
import xyz.fenvonia.flux.customviews.FFInnerConstraintLayout;
import xyz.fenvonia.flux.lab.customviews.ColorScheme;

public abstract class PaletteSettingsBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Not final: PaletteSettingsBindingImpl assigns it in setViewModel and reads it both for the
     * palette colors and on every button click.
     */
    public LabViewModel viewModel;

    public final MaterialCheckBox allLightsOnlyCheckbox;

    public final TextView allLightsOnlyCheckboxUpgrade;

    public final RecyclerView allLightsOnlyList;

    public final FFConstraintLayout allLightsOnlySetting;

    public final FFInnerConstraintLayout allLightsOnlySettingContainer;

    public final TextView allLightsOnlyUpgrade;

    public final RecyclerView allLightsPitchesList;

    public final FFConstraintLayout allLightsPitchesSetting;

    public final FFInnerConstraintLayout allLightsPitchesSettingContainer;

    public final TextView allLightsPitchesUpgrade;

    /**
     * Exposed as getAllLightsPitchesValidate; in PaletteSettingsBindingImpl the listener attached
     * to this button reaches the case that calls updateAllLightsPitches.
     */
    public final Button colorMixingButton;

    public final MaterialCheckBox colorMixingCheckbox;

    public final TextView colorMixingCheckboxUpgrade;

    public final FFConstraintLayout colorMixingSetting;

    public final FFInnerConstraintLayout colorMixingSettingContainer;

    /**
     * A Material Slider rather than a SeekBar, so callers attach Material slider listeners to it.
     */
    public final Slider colorMixingSlider;

    public final TextView colorMixingSliderUpgrade;

    public final TextView colorMixingText;

    /**
     * In PaletteSettingsBindingImpl a click on this button reaches the case that calls
     * savePaletteColor.
     */
    public final MaterialButton createPaletteButton;

    public final RecyclerView createPaletteColors;

    public final TextInputLayout createPaletteLabelInput;

    /**
     * Preview of the palette being created; PaletteSettingsBindingImpl gives it the color list
     * held by the view model's paletteColorsHolder.
     */
    public final ColorScheme createPaletteRoot;

    public final MaterialButton createPaletteSeeAllButton;

    public final FFConstraintLayout createPaletteSetting;

    public final FFInnerConstraintLayout createPaletteSettingContainer;

    /**
     * Exposed as getCreatePaletteTrackCoverContainer; in the implementation its click reaches the
     * case that calls generatePaletteFromTrackCover.
     */
    public final ImageButton createPaletteUpgradeButton;

    public final TextView createPaletteUpgrade1;

    public final TextView createPaletteUpgrade2;

    /**
     * No list gets an adapter or items from this class or from PaletteSettingsBindingImpl, so
     * callers must fill them.
     */
    public final RecyclerView lightsXPitchClassesList;

    /**
     * Arguments are ordered by name, not by position in the layout; each one must match its type
     * at the same position in PaletteSettingsBindingImpl's call, or the casts there put views into
     * the wrong fields.
     */
    public PaletteSettingsBinding(Object _bindingComponent, View _root,
                                  int _localFieldCount, MaterialCheckBox allLightsOnlyCheckbox,
                                  TextView allLightsOnlyCheckboxUpgrade, RecyclerView allLightsOnlyList,
                                  FFConstraintLayout allLightsOnlySetting, FFInnerConstraintLayout allLightsOnlySettingContainer,
                                  TextView allLightsOnlySettingDesc0, TextView allLightsOnlySettingDesc1,
                                  TextView allLightsOnlySettingTitle, TextView allLightsOnlyUpgrade,
                                  RecyclerView allLightsPitchesList, FFConstraintLayout allLightsPitchesSetting,
                                  FFInnerConstraintLayout allLightsPitchesSettingContainer,
                                  TextView allLightsPitchesSettingDesc, TextView allLightsPitchesSettingTitle,
                                  TextView allLightsPitchesUpgrade, Button colorMixingButton,
                                  MaterialCheckBox colorMixingCheckbox, TextView colorMixingCheckboxUpgrade,
                                  FFConstraintLayout colorMixingSetting, FFInnerConstraintLayout colorMixingSettingContainer,
                                  TextView colorMixingSettingDesc0, TextView colorMixingSettingDesc1,
                                  TextView colorMixingSettingTitle, Slider colorMixingSlider, TextView colorMixingSliderUpgrade,
                                  TextView colorMixingText, MaterialButton createPaletteButton,
                                  RecyclerView createPaletteColors, TextInputLayout createPaletteLabelInput,
                                  ColorScheme createPaletteRoot, MaterialButton createPaletteSeeAllButton,
                                  FFConstraintLayout createPaletteSetting, FFInnerConstraintLayout createPaletteSettingContainer,
                                  TextView createPaletteSettingDesc0, TextView createPaletteSettingDesc1,
                                  TextView createPaletteSettingTitle, ImageButton createPaletteUpgradeButton,
                                  TextView createPaletteUpgrade1, TextView createPaletteUpgrade2,
                                  RecyclerView lightsXPitchClassesList, FFInnerConstraintLayout pitchClassesFilteringContainer,
                                  FFConstraintLayout pitchClassesFilteringSetting, TextView pitchClassesFilteringSettingDesc,
                                  TextView pitchClassesFilteringSettingTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allLightsOnlyCheckbox = allLightsOnlyCheckbox;
        this.allLightsOnlyCheckboxUpgrade = allLightsOnlyCheckboxUpgrade;
        this.allLightsOnlyList = allLightsOnlyList;
        this.allLightsOnlySetting = allLightsOnlySetting;
        this.allLightsOnlySettingContainer = allLightsOnlySettingContainer;
        this.allLightsOnlyUpgrade = allLightsOnlyUpgrade;
        this.allLightsPitchesList = allLightsPitchesList;
        this.allLightsPitchesSetting = allLightsPitchesSetting;
        this.allLightsPitchesSettingContainer = allLightsPitchesSettingContainer;
        this.allLightsPitchesUpgrade = allLightsPitchesUpgrade;
        this.colorMixingButton = colorMixingButton;
        this.colorMixingCheckbox = colorMixingCheckbox;
        this.colorMixingCheckboxUpgrade = colorMixingCheckboxUpgrade;
        this.colorMixingSetting = colorMixingSetting;
        this.colorMixingSettingContainer = colorMixingSettingContainer;
        this.colorMixingSlider = colorMixingSlider;
        this.colorMixingSliderUpgrade = colorMixingSliderUpgrade;
        this.colorMixingText = colorMixingText;
        this.createPaletteButton = createPaletteButton;
        this.createPaletteColors = createPaletteColors;
        this.createPaletteLabelInput = createPaletteLabelInput;
        this.createPaletteRoot = createPaletteRoot;
        this.createPaletteSeeAllButton = createPaletteSeeAllButton;
        this.createPaletteSetting = createPaletteSetting;
        this.createPaletteSettingContainer = createPaletteSettingContainer;
        this.createPaletteUpgradeButton = createPaletteUpgradeButton;
        this.createPaletteUpgrade1 = createPaletteUpgrade1;
        this.createPaletteUpgrade2 = createPaletteUpgrade2;
        this.lightsXPitchClassesList = lightsXPitchClassesList;
    }

    public abstract void setViewModel(LabViewModel viewModel);

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public ImageButton getCreatePaletteTrackCoverContainer() { return createPaletteUpgradeButton; }
    /**
     * Alias getters named after the layout ids; the getColormixing ones differ from their fields
     * only in letter case, and getCreatePaletteBtn returns createPaletteButton.
     */
    public ColorScheme getCreatePalettePreview() { return createPaletteRoot; }
    public MaterialButton getCreatePaletteBtn() { return createPaletteButton; }
    public Button getAllLightsPitchesValidate() { return colorMixingButton; }
    public MaterialButton getCreatePaletteSeeAllBtn() { return createPaletteSeeAllButton; }
    public FFConstraintLayout getColormixingSetting() { return colorMixingSetting; }
    public FFInnerConstraintLayout getColormixingSettingContainer() { return colorMixingSettingContainer; }
    public MaterialCheckBox getColormixingCheckbox() { return colorMixingCheckbox; }
    public TextView getColormixingCheckboxUpgrade() { return colorMixingCheckboxUpgrade; }
    public TextView getColormixingText() { return colorMixingText; }
    public Slider getColormixingSlider() { return colorMixingSlider; }
    public TextView getColormixingSliderUpgrade() { return colorMixingSliderUpgrade; }

    public static PaletteSettingsBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates the lab layout detached, with no parent layout params applied.
        return androidx.databinding.DataBindingUtil.inflate(inflater, xyz.fenvonia.flux.R.layout.fragment_lab, null, false);
    }
}
