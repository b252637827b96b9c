/*
 * Binds a Section's lighting settings to a MotionLayout editor screen. Four setters store palette
 * (a Section), colorPalette, isEnabled and selectedColor; each ORs its own dirty bit (1, 2, 4, 8)
 * and requests a rebind, and invalidateAll sets bit 16. executeBindings clears the bits under the
 * lock, then acts on three conditions. Bit 1 or 16 refreshes each setting label, its color and the
 * palette button, and bit 4 or 16 refreshes the upgrade button. Bit 16 alone attaches the strobe
 * button's click listener. Bits 2 and 8 change no view, because onItemClick reads colorPalette and
 * selectedColor when the strobe button is clicked.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import app.hue.effect.ScanLevel;
import app.model.palette.ColorPalette;
import app.dorvivik.exclusions.ui.ToggleListenerHolder;
import app.dorvivik.model.Section;
import app.ui.click.IndexedClickListener;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import xyz.fenvonia.flux.R;
import xyz.fenvonia.flux.party.customviews.ItemsClickableRecyclerView;
import xyz.fenvonia.flux.party.customviews.PaletteButton;

public class SectionBinding extends PaletteEditorBinding
        implements IndexedClickListener.Listener {

    /**
     * Maps each layout id to its slot, 11 to 26, in the array mapBindings fills; the constructor
     * casts each slot to the view type the superclass expects.
     */
    public static final SparseIntArray viewIds;

    /**
     * Routes strobe button clicks to onItemClick with id 1; created once in the constructor and
     * reused on every full invalidation.
     */
    public final View.OnClickListener clickListener;
    /**
     * Dirty bits: 1 section, 2 listener holder, 4 enabled flag, 8 selected color, 16 full
     * invalidation. The all-ones start makes hasPendingBindings report true before the first bind.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.section_overall_brightness_to, 11);
        viewIds.put(R.id.section_overall_brightness_slider, 12);
        viewIds.put(R.id.section_brightness_threshold_to, 13);
        viewIds.put(R.id.section_brightness_threshold_slider, 14);
        viewIds.put(R.id.section_brightness_threshold_upgrade, 15);
        viewIds.put(R.id.section_all_lights_threshold_to, 16);
        viewIds.put(R.id.section_all_lights_threshold_slider, 17);
        viewIds.put(R.id.section_all_lights_threshold_upgrade, 18);
        viewIds.put(R.id.section_lasting_effect_to, 19);
        viewIds.put(R.id.section_lasting_effect_slider, 20);
        viewIds.put(R.id.section_strobe_intensity_to, 21);
        viewIds.put(R.id.section_strobe_intensity_slider, 22);
        viewIds.put(R.id.section_colors_list, 23);
        viewIds.put(R.id.section_color_close_btn, 24);
        viewIds.put(R.id.section_all_lights_pitches_list, 25);
        viewIds.put(R.id.section_all_lights_pitches_list_upgrade, 26);
    }
    // views bound here
    public final android.widget.TextView bpmText;
    public final android.widget.TextView overallBrightnessText;
    public final android.widget.TextView brightnessThresholdText;
    public final android.widget.TextView allLightsThresholdText;
    public final android.widget.TextView lastingEffectText;
    public final android.widget.TextView strobeIntensityText;
    public final android.widget.Button strobeEnabledButton;
    public final android.widget.TextView allLightsPitchesText;
    public final android.widget.Button upgradeButton;
    public final xyz.fenvonia.flux.party.customviews.PaletteButton paletteButton;
    public final androidx.constraintlayout.motion.widget.MotionLayout rootLayout;


    public SectionBinding(DataBindingComponent paramDataBindingComponent,
                          View paramView) {
        // mapBindings fills a 27-slot array, one slot per view index the constructor reads, 0 to
        // 26.
        this(paramDataBindingComponent, paramView,
                ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 27, null, viewIds));
    }

    private SectionBinding(DataBindingComponent paramDataBindingComponent,
                           View paramView, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order. Any change to
        // the layout slots or to that signature must keep each cast matching the view it receives.
        super(paramDataBindingComponent, paramView, 0,
                (TextView) bindings[8],
                (RecyclerView) bindings[25],
                (TextView) bindings[26],
                (Button) bindings[9],
                (TextView) bindings[4],
                (SeekBar) bindings[17],
                (TextView) bindings[16],
                (TextView) bindings[18],
                (TextView) bindings[1],
                (TextView) bindings[3],
                (SeekBar) bindings[14],
                (TextView) bindings[13],
                (TextView) bindings[15],
                (PaletteButton) bindings[10],
                (ImageButton) bindings[24],
                (ItemsClickableRecyclerView) bindings[23],
                (TextView) bindings[5],
                (SeekBar) bindings[20],
                (TextView) bindings[19],
                (MotionLayout) bindings[0],
                (TextView) bindings[2],
                (SeekBar) bindings[12],
                (TextView) bindings[11],
                (Button) bindings[7],
                (TextView) bindings[6],
                (SeekBar) bindings[22],
                (TextView) bindings[21]);
        // Slots 0 to 10 are cast again into this class's own fields, the same view objects already
        // passed to the superclass above.
        this.bpmText = (android.widget.TextView) bindings[1];
        this.overallBrightnessText = (android.widget.TextView) bindings[2];
        this.brightnessThresholdText = (android.widget.TextView) bindings[3];
        this.allLightsThresholdText = (android.widget.TextView) bindings[4];
        this.lastingEffectText = (android.widget.TextView) bindings[5];
        this.strobeIntensityText = (android.widget.TextView) bindings[6];
        this.strobeEnabledButton = (android.widget.Button) bindings[7];
        this.allLightsPitchesText = (android.widget.TextView) bindings[8];
        this.upgradeButton = (android.widget.Button) bindings[9];
        this.paletteButton = (xyz.fenvonia.flux.party.customviews.PaletteButton) bindings[10];
        this.rootLayout = (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0];

        allLightsPitchesText.setTag(null);
        upgradeButton.setTag(null);
        allLightsThresholdText.setTag(null);
        bpmText.setTag(null);
        brightnessThresholdText.setTag(null);
        paletteButton.setTag(null);
        lastingEffectText.setTag(null);
        rootLayout.setTag(null);
        overallBrightnessText.setTag(null);
        strobeEnabledButton.setTag(null);
        strobeIntensityText.setTag(null);

        paramView.setTag(
                R.id.dataBinding, this);

        clickListener =
                new IndexedClickListener(this, 1);
        // Sets bit 16 and requests a rebind, so the first pass fills every label, the upgrade
        // button and the strobe listener.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int selectedIndex, View paramView) {
        // Reads the fields at click time, so the latest setColor, setPaletteItem and
        // setSelectedColor values apply without waiting for a rebind.
        Section palette = this.palette;
        ToggleListenerHolder content = this.colorPalette;
        Integer color = this.selectedColor;

        boolean contentBool = false;

        if (content != null) {
            contentBool = true;
        }
        // Nothing happens unless both the listener holder and the section are set. The clicked
        // index is ignored, and the holder's listener receives the selected color and the
        // section's current strobe flag.
        if (contentBool && (palette != null)) {
            boolean strobe = palette.strobeEnabled;
            // Unboxes selectedColor; a null value throws NullPointerException here.
            int position = color;
            content.listener.invoke(position, strobe);
        }
    }

    @Override
    public void executeBindings() {
        long l1;
        synchronized (this) {
            l1 = dirtyFlags;
            dirtyFlags = 0L;
        }
        Section section = palette;

        Boolean enabled = isEnabled;

        // Bit 1 (new section) or bit 16 (full invalidation) recomputes every section-derived value
        // below.
        final long l = l1 & 0x11L;

        double brightnessThresholdVal = 0.0;
        ScanLevel intensity;
        double overallBrightnessVal;
        int lastingVal;
        boolean strobe;
        List<Integer> paletteColors;
        int allThresholdTextColor;
        int allPitchesTextColor;
        int lastingEffectTextColor;
        int overallBrightnessTextColor;
        int strobeButtonColor;
        int allLightsThresholdVal;
        String bpmTitle;
        int brightnessThresholdTextColor;
        int strobeIntensityTextColor;
        boolean paletteDirty;

        if (l != 0L) {
            boolean usingDefaultLastingSetting;
            ColorPalette sectionPalette;
            boolean usingDefaultAllPitchesSetting;
            boolean usingDefaultStrobeIntensitySetting;
            boolean usingDefaultPalette;
            boolean usingDefaultStrobeSetting;
            boolean usingDefaultBrightnessThresholdSetting;
            boolean usingDefaultOverallBrightnessSetting;
            boolean usingDefaultAllThresholdSetting;
            int tempo;
            if (section != null) {
                usingDefaultAllThresholdSetting = section.usingDefaultAllLightsThreshold;
                brightnessThresholdVal = section.brightnessThreshold;
                usingDefaultStrobeSetting = section.usingDefaultStrobeEnabled;
                lastingVal = section.lastingEffect;
                usingDefaultPalette = section.usingDefaultPalette;
                usingDefaultStrobeIntensitySetting = section.usingDefaultStrobeIntensity;
                usingDefaultAllPitchesSetting = section.usingDefaultAllLightsPitches;
                sectionPalette = section.palette;
                usingDefaultLastingSetting = section.usingDefaultLastingEffect;
                usingDefaultBrightnessThresholdSetting = section.usingDefaultBrightnessThreshold;
                intensity = section.strobeIntensity;
                usingDefaultOverallBrightnessSetting = section.usingDefaultOverallBrightness;
                tempo = section.tempo;
                strobe = section.strobeEnabled;
                overallBrightnessVal = section.overallBrightness;
                allLightsThresholdVal = section.allLightsThreshold;
            } else {
                // With no section, every setting reads as zero, false or null and as not using its
                // default. All labels then take ff_over_bg, and the palette button is marked
                // dirty.
                tempo = 0;
                lastingVal = 0;
                intensity = null;
                allLightsThresholdVal = 0;
                strobe = false;
                brightnessThresholdVal = 0.0;
                usingDefaultOverallBrightnessSetting = false;
                usingDefaultBrightnessThresholdSetting = false;
                usingDefaultAllThresholdSetting = false;
                usingDefaultLastingSetting = false;
                sectionPalette = null;
                usingDefaultAllPitchesSetting = false;
                usingDefaultStrobeIntensitySetting = false;
                usingDefaultPalette = false;
                usingDefaultStrobeSetting = false;
                overallBrightnessVal = 0.0;
            }

            // The palette button is marked dirty whenever the section does not use the default
            // palette.
            paletteDirty = !usingDefaultPalette;

            // Fills section_bpm with the tempo, for example 120 when the section's tempo is 120.
            bpmTitle = bpmText.getResources().getString(R.string.section_bpm, Integer.valueOf(tempo));

            if (l != 0L) {
                l1 |= usingDefaultAllThresholdSetting ? 16384L : 8192L;
            }
            if ((l1 & 0x11L) != 0L) {
                l1 |= usingDefaultStrobeSetting ? 256L : 128L;
            }
            if ((l1 & 0x11L) != 0L) {
                l1 |= usingDefaultStrobeIntensitySetting ? 64L : 32L;
            }
            if ((l1 & 0x11L) != 0L) {
                l1 |= usingDefaultAllPitchesSetting ? 262144L : 131072L;
            }
            if ((l1 & 0x11L) != 0L) {
                l1 |= usingDefaultLastingSetting ? 65536L : 32768L;
            }
            if ((l1 & 0x11L) != 0L) {
                l1 |= usingDefaultBrightnessThresholdSetting ? 4096L : 2048L;
            }
            if ((l1 & 0x11L) != 0L) {
                l1 |= usingDefaultOverallBrightnessSetting ? 1024L : 512L;
            }

            // A null section palette leaves paletteColors null, which later skips setColors so the
            // button keeps its previous colors.
            if (sectionPalette != null) {
                paletteColors = sectionPalette.argbs;
            } else {
                paletteColors = null;
            }

            // Each label's color depends on whether its setting uses the default: primaryColor if
            // it does, ff_over_bg if the section sets its own value. The same rule holds for the
            // six colors below.
            allThresholdTextColor = usingDefaultAllThresholdSetting
                    ? ViewDataBinding.getColorFromResource(allLightsThresholdText, R.color.primaryColor)
                    : ViewDataBinding.getColorFromResource(allLightsThresholdText, R.color.ff_over_bg);
            strobeButtonColor = usingDefaultStrobeSetting
                    ? ViewDataBinding.getColorFromResource(strobeEnabledButton, R.color.primaryColor)
                    : ViewDataBinding.getColorFromResource(strobeEnabledButton, R.color.ff_over_bg);
            strobeIntensityTextColor = usingDefaultStrobeIntensitySetting
                    ? ViewDataBinding.getColorFromResource(strobeIntensityText, R.color.primaryColor)
                    : ViewDataBinding.getColorFromResource(strobeIntensityText, R.color.ff_over_bg);
            allPitchesTextColor = usingDefaultAllPitchesSetting
                    ? ViewDataBinding.getColorFromResource(allLightsPitchesText, R.color.primaryColor)
                    : ViewDataBinding.getColorFromResource(allLightsPitchesText, R.color.ff_over_bg);
            lastingEffectTextColor = usingDefaultLastingSetting
                    ? ViewDataBinding.getColorFromResource(lastingEffectText, R.color.primaryColor)
                    : ViewDataBinding.getColorFromResource(lastingEffectText, R.color.ff_over_bg);
            brightnessThresholdTextColor = usingDefaultBrightnessThresholdSetting
                    ? ViewDataBinding.getColorFromResource(brightnessThresholdText, R.color.primaryColor)
                    : ViewDataBinding.getColorFromResource(brightnessThresholdText, R.color.ff_over_bg);
            overallBrightnessTextColor = usingDefaultOverallBrightnessSetting
                    ? ViewDataBinding.getColorFromResource(overallBrightnessText, R.color.primaryColor)
                    : ViewDataBinding.getColorFromResource(overallBrightnessText, R.color.ff_over_bg);
        } else {
            // Without bit 1 or 16 these placeholders never reach a view, since the block that uses
            // them checks the same bits.
            paletteColors = null;
            allThresholdTextColor = 0;
            allPitchesTextColor = 0;
            lastingEffectTextColor = 0;
            overallBrightnessTextColor = 0;
            intensity = null;
            lastingVal = 0;
            strobe = false;
            overallBrightnessVal = 0.0;
            brightnessThresholdTextColor = 0;
            allLightsThresholdVal = 0;
            strobeIntensityTextColor = 0;
            paletteDirty = false;
            strobeButtonColor = 0;
            bpmTitle = null;
        }

        // Bit 4 (setEnabled) or bit 16 refreshes the upgrade button.
        final long enabledDirty = l1 & 0x14L;
        boolean r;
        if (enabledDirty != 0L) {
            // Unboxing turns a null isEnabled into false, so an unset flag leaves the upgrade
            // button hidden and disabled.
            r = ViewDataBinding.safeUnbox(enabled);
        } else {
            r = false;
        }

        if ((l1 & 0x11L) != 0L) {
            allLightsPitchesText.setTextColor(allPitchesTextColor);

            TextView textView = allLightsThresholdText;
            // Boxed from an int, so the null check below always passes; the same holds for the
            // other boxed values in this block.
            Number thresholdVal = allLightsThresholdVal;
            Intrinsics.checkNotNullParameter(textView, "view");
            if (thresholdVal != null) {
                int n2 = thresholdVal.intValue();
                String string = textView.getContext().getString(R.string.section_all_lights_threshold_btn);
                Intrinsics.checkNotNullExpressionValue(string, "view.context.getString(R\u2026all_lights_threshold_btn)");
                // The section_all_lights_threshold_btn template gets the threshold as its only
                // argument, for example 5 when allLightsThreshold is 5.
                String format = String.format(string, Arrays.copyOf(new Object[]{n2}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                textView.setText((CharSequence) format);
            }
            allLightsThresholdText.setTextColor(allThresholdTextColor);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(bpmText, bpmTitle);

            TextView textView2 = brightnessThresholdText;
            Number number6 = brightnessThresholdVal;
            Intrinsics.checkNotNullParameter(textView2, "view");
            if (number6 != null) {
                double doubleValue = number6.doubleValue();
                String s2 = textView2.getContext().getString(R.string.section_brightness_threshold_btn);
                Intrinsics.checkNotNullExpressionValue(s2, "view.context.getString(R\u2026brightness_threshold_btn)");
                // The label shows the result of linearToIntFloor applied to the stored double with
                // fixed range arguments, not the double itself; the overall brightness label
                // passes different arguments.
                String s3 = String.format(s2, Arrays.copyOf(
                        new Object[]{app.flux.util.FluxUtilsKt.linearToIntFloor(0.0, 1.0, 100.0, 0.0, doubleValue)}, 1));
                Intrinsics.checkNotNullExpressionValue(s3, "java.lang.String.format(format, *args)");
                textView2.setText((CharSequence) s3);
            }
            brightnessThresholdText.setTextColor(brightnessThresholdTextColor);

            PaletteButton button2 = paletteButton;
            Intrinsics.checkNotNullParameter(button2, "view");
            if (paletteColors != null) {
                button2.setColors(paletteColors);
            }
            // setDirty runs even when the colors are null, so the dirty mark follows the current
            // section on every refresh.
            paletteButton.setDirty(paletteDirty);

            TextView textView3 = lastingEffectText;
            Number number7 = lastingVal;
            Intrinsics.checkNotNullParameter(textView3, "view");
            if (number7 != null) {
                int n3 = number7.intValue();
                String quantityString = textView3.getContext().getString(R.string.section_lasting_effect_btn);
                Intrinsics.checkNotNullExpressionValue(quantityString, "view.context.getString(R\u2026ction_lasting_effect_btn)");
                Object[] array = new Object[1];
                int lastingText;
                // Values 0 to 3 each pick their own text. Every other value, including negatives
                // and anything above 3, falls through to lasting_effect_text_4; for example, 2
                // selects lasting_effect_text_2.
                if (n3 != 0) {
                    if (n3 != 1) {
                        if (n3 != 2) {
                            if (n3 != 3) {
                                lastingText = R.string.lasting_effect_text_4;
                            } else {
                                lastingText = R.string.lasting_effect_text_3;
                            }
                        } else {
                            lastingText = R.string.lasting_effect_text_2;
                        }
                    } else {
                        lastingText = R.string.lasting_effect_text_1;
                    }
                } else {
                    lastingText = R.string.lasting_effect_text_0;
                }
                array[0] = textView3.getContext().getString(lastingText);
                String str = String.format(quantityString, Arrays.copyOf(array, 1));
                Intrinsics.checkNotNullExpressionValue(str, "java.lang.String.format(format, *args)");
                textView3.setText((CharSequence) str);
            }
            lastingEffectText.setTextColor(lastingEffectTextColor);

            TextView textView4 = overallBrightnessText;
            Number number8 = overallBrightnessVal;
            Intrinsics.checkNotNullParameter(textView4, "view");
            if (number8 != null) {
                double doubleValue = number8.doubleValue();
                String s9 = textView4.getContext().getString(R.string.section_overall_brightness_btn);
                Intrinsics.checkNotNullExpressionValue(s9, "view.context.getString(R\u2026n_overall_brightness_btn)");
                String format2 = String.format(s9, Arrays.copyOf(
                        new Object[]{app.flux.util.FluxUtilsKt.linearToIntFloor(0.01, 1.0, 1.0, 100.0, doubleValue)}, 1));
                Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
                textView4.setText((CharSequence) format2);
            }
            overallBrightnessText.setTextColor(overallBrightnessTextColor);

            Button button = strobeEnabledButton;
            Boolean flag = strobe;
            Intrinsics.checkNotNullParameter(button, "view");
            if (flag != null) {
                String s13;
                flag.booleanValue();
                // Both branches fill the same section_strobe_enabled_btn template, with the on
                // string when strobeEnabled is true and the off string otherwise.
                if (flag) {
                    String s10 = button.getContext().getString(R.string.section_strobe_enabled_btn);
                    Intrinsics.checkNotNullExpressionValue(s10, "view.context.getString(R\u2026ction_strobe_enabled_btn)");
                    Object[] on = new Object[]{button.getContext().getString(R.string.section_strobe_enabled_on)};
                    s13 = String.format(s10, Arrays.copyOf(on, 1));
                } else {
                    String s12 = button.getContext().getString(R.string.section_strobe_enabled_btn);
                    Intrinsics.checkNotNullExpressionValue(s12, "view.context.getString(R\u2026ction_strobe_enabled_btn)");
                    Object[] off = new Object[]{button.getContext().getString(R.string.section_strobe_enabled_off)};
                    s13 = String.format(s12, Arrays.copyOf(off, 1));
                }
                Intrinsics.checkNotNullExpressionValue(s13, "java.lang.String.format(format, *args)");
                button.setText((CharSequence) s13);
            }
            strobeEnabledButton.setTextColor(strobeButtonColor);

            TextView textView5 = strobeIntensityText;
            Intrinsics.checkNotNullParameter(textView5, "view");
            // A null strobeIntensity, as with no section, leaves the label text unchanged, but the
            // color is still set below.
            if (intensity != null) {
                String s15 = textView5.getContext().getString(R.string.section_strobe_intensity_btn);
                Intrinsics.checkNotNullExpressionValue(s15, "view.context.getString(R\u2026ion_strobe_intensity_btn)");
                Object[] array2 = new Object[1];
                int intensityText;
                // Ordinals 0, 1 and 2 pick low, medium and high; any further ordinal throws
                // NoWhenBranchMatchedException.
                switch (intensity.ordinal()) {
                    case 0:
                        intensityText = R.string.strobe_intensity_low;
                        break;
                    case 1:
                        intensityText = R.string.strobe_intensity_medium;
                        break;
                    case 2:
                        intensityText = R.string.strobe_intensity_high;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                array2[0] = textView5.getContext().getString(intensityText);
                String value = String.format(s15, Arrays.copyOf(array2, 1));
                Intrinsics.checkNotNullExpressionValue(value, "java.lang.String.format(format, *args)");
                textView5.setText((CharSequence) value);
            }
            strobeIntensityText.setTextColor(strobeIntensityTextColor);
        }

        if (enabledDirty != 0L) {
            Button button4 = upgradeButton;
            Intrinsics.checkNotNullParameter(button4, "view");
            // Hidden but still taking space while disabled
            button4.setVisibility(!r ? View.INVISIBLE : View.VISIBLE);
            // Visibility and the enabled state come from the same unboxed flag, so the two always
            // change together.
            upgradeButton.setEnabled(r);
        }

        // Only a full invalidation attaches the listener, and no setter reattaches it because
        // clickListener never changes.
        if ((l1 & 0x10L) != 0L) {
            strobeEnabledButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int paramInt1, Object paramObject,
                                 int paramInt2) {
        return false;
    }

    @Override
    public void setEnabled(Boolean enabled) {
        isEnabled = enabled;
        synchronized (this) {
            // OR-ing keeps any other pending bits, so one executeBindings pass handles them
            // together; bit 4 only refreshes the upgrade button.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setSelectedColor(Integer selectedColor) {
        this.selectedColor = selectedColor;
        synchronized (this) {
            // Bit 8 triggers a rebind but changes no view; the value matters when the strobe
            // button is clicked.
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public void setColor(Section palette) {
        this.palette = palette;
        synchronized (this) {
            // Bit 1 refreshes every section-derived label and the palette button.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public void setPaletteItem(ToggleListenerHolder colorPalette) {
        this.colorPalette = colorPalette;
        synchronized (this) {
            // Like bit 8, bit 2 changes no view; onItemClick reads the holder at click time.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 1) {
            // A null variable passes through as a null flag, which binding treats as false.
            setEnabled((Boolean) variable);
        } else if (variableId == 16) {
            setSelectedColor((Integer) variable);
        } else if (variableId == 17) {
            setColor((Section) variable);
        } else if (variableId == 23) {
            setPaletteItem((ToggleListenerHolder) variable);
        } else {
            return false;
        }
        return true;
    }
}
