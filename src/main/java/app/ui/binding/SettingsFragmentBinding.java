/*
 * Holds the settings screen's section containers, sliders, labels, lists, number picker and radio
 * buttons as final fields, plus two layout variables, fragment and settings, whose setters a
 * subclass implements. Views reach it only through the constructor, in the order the subclass
 * passes them from its bindings array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.viewmodel.SettingsViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import xyz.fenvonia.flux.customviews.FFConstraintLayout;
import xyz.fenvonia.flux.customviews.FFInnerConstraintLayout;
import xyz.fenvonia.flux.settings.SettingsFragment;

public abstract class SettingsFragmentBinding extends ViewDataBinding {
    /**
     * Each kept section is an FFConstraintLayout with an FFInnerConstraintLayout counterpart:
     * generalSection with generalInner, then sectionTwo to sectionFive with innerTwo to innerFive.
     */
    public final FFConstraintLayout generalSection;
    public final FFInnerConstraintLayout generalInner;
    /**
     * sliderOne to sliderSeven are numbered in constructor order; sliderFour and sliderFive both
     * follow the extraSection1 pair, which has no field of its own.
     */
    public final Slider sliderOne;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final FFConstraintLayout sectionTwo;
    public final FFInnerConstraintLayout innerTwo;
    public final MaterialButton buttonMain;
    public final Slider sliderTwo;
    public final TextView labelFour;
    public final TextView labelFive;
    public final FFConstraintLayout sectionThree;
    public final FFInnerConstraintLayout innerThree;
    public final Slider sliderThree;
    public final TextView labelSix;
    public final TextView labelSeven;
    /**
     * The only NumberPicker; the constructor receives it as picker, between labelSeven and the
     * first unstored section pair.
     */
    public final NumberPicker numberPicker;
    public final Slider sliderFour;
    public final Slider sliderFive;
    public final TextView labelEight;
    public final TextView labelNine;
    public final Slider sliderSix;
    public final TextView labelTen;
    /**
     * Three RecyclerViews: listOne ends the extraSection2 group, listTwo the sectionFour group and
     * listThree the sectionSix group.
     */
    public final RecyclerView listOne;
    public final FFConstraintLayout sectionFour;
    public final FFInnerConstraintLayout innerFour;
    public final TextView labelEleven;
    public final Slider sliderSeven;
    public final TextView labelTwelve;
    public final RecyclerView listTwo;
    public final FFConstraintLayout sectionFive;
    public final FFInnerConstraintLayout innerFive;
    /**
     * radioOne to radioThree are kept alongside radioGroup as separate fields, so code can query
     * or check a single button directly.
     */
    public final RadioButton radioOne;
    public final RadioButton radioTwo;
    public final RadioButton radioThree;
    public final RadioGroup radioGroup;
    public final RecyclerView listThree;
    public final TextView labelThirteen;
    public final static int defaultIndex = 0;
    /**
     * Layout variables, null until the subclass setters assign them.
     */
    public SettingsFragment fragment;
    public SettingsViewModel settings;

    /**
     * Parameters come in groups, each opening with a section and inner layout pair. The pairs
     * extraSection1/extraInner1, extraSection2/extraInner2 and sectionSix/innerSix are not kept,
     * nor are text1 to text20, but the sliders, labels and lists after those pairs are. The
     * subclass passes arguments by position, so any parameter added, removed or reordered here
     * must be matched there.
     */
    public SettingsFragmentBinding(Object obj, View container, int index, FFConstraintLayout generalSection, FFInnerConstraintLayout generalInner, TextView text1, TextView text2, Slider sliderOne, TextView labelOne, TextView labelTwo, TextView labelThree, FFConstraintLayout sectionTwo, FFInnerConstraintLayout innerTwo, TextView text3, TextView text4, MaterialButton buttonMain, TextView text5, Slider sliderTwo, TextView labelFour, TextView labelFive, FFConstraintLayout sectionThree, FFInnerConstraintLayout innerThree, TextView text6, TextView text7, Slider sliderThree, TextView labelSix, TextView labelSeven, NumberPicker picker, FFConstraintLayout extraSection1, FFInnerConstraintLayout extraInner1, TextView text8, TextView text9, Slider sliderFour, TextView text10, Slider sliderFive, TextView labelEight, TextView labelNine, FFConstraintLayout extraSection2, FFInnerConstraintLayout extraInner2, TextView text11, TextView text12, Slider sliderSix, TextView labelTen, RecyclerView listOne, FFConstraintLayout sectionFour, FFInnerConstraintLayout innerFour, TextView text13, TextView text14, TextView labelEleven, TextView text15, Slider sliderSeven, TextView labelTwelve, RecyclerView listTwo, FFConstraintLayout sectionFive, FFInnerConstraintLayout innerFive, TextView text16, TextView text17, RadioButton radioOne, RadioButton radioTwo, RadioButton radioThree, RadioGroup radioGroup, FFConstraintLayout sectionSix, FFInnerConstraintLayout innerSix, TextView text18, TextView text19, TextView text20, RecyclerView listThree, TextView labelThirteen) {
        super(obj, container, index);
        this.generalSection = generalSection;
        this.generalInner = generalInner;
        this.sliderOne = sliderOne;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.sectionTwo = sectionTwo;
        this.innerTwo = innerTwo;
        this.buttonMain = buttonMain;
        this.sliderTwo = sliderTwo;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.sectionThree = sectionThree;
        this.innerThree = innerThree;
        this.sliderThree = sliderThree;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.numberPicker = picker;
        this.sliderFour = sliderFour;
        this.sliderFive = sliderFive;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.sliderSix = sliderSix;
        this.labelTen = labelTen;
        this.listOne = listOne;
        this.sectionFour = sectionFour;
        this.innerFour = innerFour;
        this.labelEleven = labelEleven;
        this.sliderSeven = sliderSeven;
        this.labelTwelve = labelTwelve;
        this.listTwo = listTwo;
        this.sectionFive = sectionFive;
        this.innerFive = innerFive;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioGroup = radioGroup;
        this.listThree = listThree;
        this.labelThirteen = labelThirteen;
    }

    public abstract void setFragment(SettingsFragment fragment);

    public abstract void setSettings(SettingsViewModel settingsViewModel);
}
