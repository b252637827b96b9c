/*
 * Abstract binding base for the fragment_settings layout. Its constructor passes every view
 * straight to SettingsFragmentBinding and keeps four of them again under positional button names.
 * The getters give the base's views the names the settings screen uses. Callers get an instance
 * from inflate, which builds the layout through DataBindingUtil and casts the result to this type.
 * After construction nothing here is reassigned: the fields are final and the getters only read
 * views the base holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import xyz.fenvonia.flux.customviews.FFConstraintLayout;
import xyz.fenvonia.flux.customviews.FFInnerConstraintLayout;

/**
 * The base LightsSettingsBinding extends: SettingsFragmentBinding's views, with the four tagged
 * buttons under the names LightsSettingsBinding uses (the reprocess button and the low, medium and
 * high strobe radio buttons).
 */
public abstract class LightsSettingsBindingBase extends SettingsFragmentBinding {

    /**
     * Set once in the constructor from the arguments: firstButton is buttonMain. The three radio
     * fields take radioTwo, radioThree and radioOne in that order, so fourthButton is the first
     * radio argument, not a fourth one.
     */
    public final MaterialButton firstButton;
    public final RadioButton secondButton;
    public final RadioButton thirdButton;
    public final RadioButton fourthButton;

    /**
     * Parameters run section by section, in the base constructor's order. Each section's outer and
     * inner frame comes first, then its texts, sliders, labels and lists.
     */
    public LightsSettingsBindingBase(
            Object obj, View container, int index, FFConstraintLayout generalSection,
            FFInnerConstraintLayout generalInner, TextView text1, TextView text2, Slider sliderOne,
            TextView labelOne, TextView labelTwo, TextView labelThree, FFConstraintLayout sectionTwo,
            FFInnerConstraintLayout innerTwo, TextView text3, TextView text4, MaterialButton buttonMain,
            TextView text5, Slider sliderTwo, TextView labelFour, TextView labelFive,
            FFConstraintLayout sectionThree, FFInnerConstraintLayout innerThree, TextView text6, TextView text7,
            Slider sliderThree, TextView labelSix, TextView labelSeven, NumberPicker picker,
            FFConstraintLayout extraSection1, FFInnerConstraintLayout extraInner1, TextView text8,
            TextView text9, Slider sliderFour, TextView text10, Slider sliderFive, TextView labelEight,
            TextView labelNine, FFConstraintLayout extraSection2, FFInnerConstraintLayout extraInner2,
            TextView text11, TextView text12, Slider sliderSix, TextView labelTen, RecyclerView listOne,
            FFConstraintLayout sectionFour, FFInnerConstraintLayout innerFour, TextView text13, TextView text14,
            TextView labelEleven, TextView text15, Slider sliderSeven, TextView labelTwelve,
            RecyclerView listTwo, FFConstraintLayout sectionFive, FFInnerConstraintLayout innerFive,
            TextView text16, TextView text17, RadioButton radioOne, RadioButton radioTwo,
            RadioButton radioThree, RadioGroup radioGroup, FFConstraintLayout sectionSix,
            FFInnerConstraintLayout innerSix, TextView text18, TextView text19, TextView text20,
            RecyclerView listThree, TextView labelThirteen) {
        // Forwards every argument unchanged and in the same order. Adding or moving a view means
        // changing both lists together, or views land in the wrong base fields.
        super(
                obj, container, index, generalSection, generalInner, text1, text2, sliderOne, labelOne,
                labelTwo, labelThree, sectionTwo, innerTwo, text3, text4, buttonMain, text5, sliderTwo,
                labelFour, labelFive, sectionThree, innerThree, text6, text7, sliderThree, labelSix, labelSeven,
                picker, extraSection1, extraInner1, text8, text9, sliderFour, text10, sliderFive, labelEight,
                labelNine, extraSection2, extraInner2, text11, text12, sliderSix, labelTen, listOne,
                sectionFour, innerFour, text13, text14, labelEleven, text15, sliderSeven, labelTwelve, listTwo,
                sectionFive, innerFive, text16, text17, radioOne, radioTwo, radioThree, radioGroup, sectionSix,
                innerSix, text18, text19, text20, listThree, labelThirteen);
        this.firstButton = buttonMain;
        this.secondButton = radioTwo;
        this.thirdButton = radioThree;
        this.fourthButton = radioOne;
    }

    // The names the callers use (from the layout ids), and the inflate entry point.
    public MaterialButton getAudibleSettingsApplyBtn() { return buttonMain; }
    /**
     * The lists and their upgrade labels are not paired by number: listOne with labelEleven,
     * listTwo alone, and listThree with labelThirteen.
     */
    public RecyclerView getLightsList() { return listOne; }
    public TextView getLightsUpgrade() { return labelEleven; }
    public RecyclerView getPackagesList() { return listTwo; }
    public RecyclerView getUserSettingsList() { return listThree; }
    public TextView getUserSettingsUpgrade() { return labelThirteen; }
    /**
     * Each slider pairs with the labels passed right after it. sliderThree, for example, is
     * followed by labelSix and labelSeven, which become the brightness text and upgrade label.
     */
    public TextView getBrightnessText() { return labelSix; }
    public Slider getBrightnessSlider() { return sliderThree; }
    public TextView getBrightnessUpgrade() { return labelSeven; }
    public TextView getOverallBrightnessText() { return labelTwelve; }
    public Slider getOverallBrightnessSlider() { return sliderSeven; }
    /**
     * labelThree, the third label after sliderOne in the first section, is used as the audible
     * apply upgrade label, beside the all-lights pair labelOne and labelTwo.
     */
    public TextView getAudibleApplyUpgrade() { return labelThree; }
    public TextView getAudibleText() { return labelFour; }
    public Slider getAudibleSlider() { return sliderTwo; }
    public TextView getAudibleUpgrade() { return labelFive; }
    /**
     * sliderFive is followed by labelEight and labelNine, which become the duration text and
     * upgrade label. sliderFour, passed in the same section as the picker, is the delay slider.
     */
    public TextView getDurationText() { return labelEight; }
    public Slider getDurationSlider() { return sliderFive; }
    public TextView getDurationUpgrade() { return labelNine; }
    public TextView getAllLightsText() { return labelOne; }
    public Slider getAllLightsSlider() { return sliderOne; }
    public TextView getAllLightsUpgrade() { return labelTwo; }
    public RadioGroup getStrobeGroup() { return radioGroup; }
    public TextView getLastingEffectText() { return labelTen; }
    public Slider getLastingEffectSlider() { return sliderSix; }
    /**
     * Returns the base's numberPicker field; this class keeps no picker of its own.
     */
    public NumberPicker getDelayPicker() { return numberPicker; }
    public Slider getDelaySlider() { return sliderFour; }

    /**
     * Passing no parent and false for attach leaves the root detached for the caller to add. The
     * generic result is cast to this type on return, so the layout must bind to a subclass of it
     * or the call throws ClassCastException.
     */
    public static LightsSettingsBindingBase inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, xyz.fenvonia.flux.R.layout.fragment_settings, null, false);
    }

    // The ten premium-framed views (outer and inner frame of five sections).
    public FFConstraintLayout getPremiumItem1() { return generalSection; }
    /**
     * Only the outer and inner frames of the first five sections are returned here. sectionSix,
     * innerSix and the two extra sections have no premium getter.
     */
    public FFInnerConstraintLayout getPremiumItem2() { return generalInner; }
    public FFConstraintLayout getPremiumItem3() { return sectionTwo; }
    public FFInnerConstraintLayout getPremiumItem4() { return innerTwo; }
    public FFConstraintLayout getPremiumItem5() { return sectionThree; }
    public FFInnerConstraintLayout getPremiumItem6() { return innerThree; }
    public FFConstraintLayout getPremiumItem7() { return sectionFour; }
    public FFInnerConstraintLayout getPremiumItem8() { return innerFour; }
    public FFConstraintLayout getPremiumItem9() { return sectionFive; }
    public FFInnerConstraintLayout getPremiumItem10() { return innerFive; }
}
