/*
 * Resolves a view inflated from one of the app's data-binding layouts to its binding object, and
 * maps root tags back to layout ids. getDataBinder turns the R.layout id into a local number
 * through LAYOUT_IDS, reads the root view's tag, and in a switch constructs the binding class
 * whose tag literal matches. A layout not in the table yields null, while a known layout with a
 * missing or unexpected tag throws. getLayoutId goes the other way through LAYOUT_TAGS, so both
 * tables and the switch must list the same layouts and tag strings.
 */
package xyz.fenvonia.flux;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each R.layout id to a local number from 1 to 40, assigned in alphabetical order of layout
   * name; the capacity equals the entry count. Every number here needs a matching case in getDataBinder, or
   * that layout resolves to null.
   */
  public static final android.util.SparseIntArray LAYOUT_IDS = new android.util.SparseIntArray(40);
  static {
    // Keys are R.layout ids and values are the local numbers used by getDataBinder's switch. A
    // layout left out of this block gets 0 from the lookup, so it can never reach its case even if
    // one exists.
    LAYOUT_IDS.put(R.layout.dialog_party_modes, 1);
    LAYOUT_IDS.put(R.layout.dialog_party_modes_analysis, 2);
    LAYOUT_IDS.put(R.layout.dialog_party_modes_effects, 3);
    LAYOUT_IDS.put(R.layout.dialog_party_modes_select, 4);
    LAYOUT_IDS.put(R.layout.dialog_user_settings, 5);
    LAYOUT_IDS.put(R.layout.fragment_about, 6);
    LAYOUT_IDS.put(R.layout.fragment_analysis_memory, 7);
    LAYOUT_IDS.put(R.layout.fragment_connectivity, 8);
    LAYOUT_IDS.put(R.layout.fragment_lab, 9);
    LAYOUT_IDS.put(R.layout.fragment_palettes_memory, 10);
    LAYOUT_IDS.put(R.layout.fragment_party, 11);
    LAYOUT_IDS.put(R.layout.fragment_dorvivik, 12);
    LAYOUT_IDS.put(R.layout.fragment_dorvivik_exclusions, 13);
    LAYOUT_IDS.put(R.layout.fragment_dorvivik_exclusions_help, 14);
    LAYOUT_IDS.put(R.layout.fragment_dorvivik_help, 15);
    LAYOUT_IDS.put(R.layout.fragment_dorvivik_memory, 16);
    LAYOUT_IDS.put(R.layout.fragment_settings, 17);
    LAYOUT_IDS.put(R.layout.fragment_whats_new, 18);
    LAYOUT_IDS.put(R.layout.list_footer_user_settings, 19);
    LAYOUT_IDS.put(R.layout.list_item_all_lights_only, 20);
    LAYOUT_IDS.put(R.layout.list_item_all_lights_pitches, 21);
    LAYOUT_IDS.put(R.layout.list_item_analysis, 22);
    LAYOUT_IDS.put(R.layout.list_item_bridge, 23);
    LAYOUT_IDS.put(R.layout.list_item_earea_light, 24);
    LAYOUT_IDS.put(R.layout.list_item_entertainmentarea, 25);
    LAYOUT_IDS.put(R.layout.list_item_exclusion_wave, 26);
    LAYOUT_IDS.put(R.layout.list_item_exclusions_section, 27);
    LAYOUT_IDS.put(R.layout.list_item_light, 28);
    LAYOUT_IDS.put(R.layout.list_item_light_x_pitch_classes, 29);
    LAYOUT_IDS.put(R.layout.list_item_package_settings, 30);
    LAYOUT_IDS.put(R.layout.list_item_palette, 31);
    LAYOUT_IDS.put(R.layout.list_item_palette_memory, 32);
    LAYOUT_IDS.put(R.layout.list_item_pitch_classes, 33);
    LAYOUT_IDS.put(R.layout.list_item_prismify_palette, 34);
    LAYOUT_IDS.put(R.layout.list_item_section, 35);
    LAYOUT_IDS.put(R.layout.list_item_section_prismify_palette, 36);
    LAYOUT_IDS.put(R.layout.list_item_track, 37);
    LAYOUT_IDS.put(R.layout.list_item_user_settings, 38);
    LAYOUT_IDS.put(R.layout.list_item_waveform, 39);
    // 40 is the highest number here and matches the last case of the switch. A new layout needs
    // the next number, a case, and a LAYOUT_TAGS entry for each of its tags.
    LAYOUT_IDS.put(R.layout.user_setting_update, 40);
  }

  @Override
  public java.util.List<DataBinderMapper> collectDependencies() {
    java.util.ArrayList<DataBinderMapper> result = new java.util.ArrayList<DataBinderMapper>(1);
    // Layouts owned by the base adapters module are resolved by that module's own mapper, which is
    // returned here so the data binding runtime can consult it. This mapper returns null for those
    // layouts, since they are not in LAYOUT_IDS.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, android.view.View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, and local numbers start at 1, so 0 means the
    // layout is not handled here. For example, a layout id from another module gives 0 and falls
    // through to the null at the end.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view of each layout here carries a tag naming its folder and layout, such as
      // layout/fragment_about_0. That string is what the cases compare against.
      final Object tag = view.getTag();
      // An untagged root cannot be matched against any case, so a known layout with no tag throws
      // here instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag literal for its layout and builds that layout's
      // binding class from component and view. Any other tag for a known layout throws
      // IllegalArgumentException naming the layout and the tag received. For example, a
      // fragment_about view tagged layout/fragment_lab_0 reaches case 6 and throws.
      switch(localizedLayoutId) {
        case  1: {
          // The literal must match the corresponding LAYOUT_TAGS key character for character,
          // since getLayoutId maps that same string back to this layout's id.
          if ("layout/dialog_party_modes_0".equals(tag)) {
            return new app.ui.binding.DialogModesPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_party_modes is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_party_modes_analysis_0".equals(tag)) {
            return new app.ui.binding.DialogModesAnalysisBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_party_modes_analysis is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dialog_party_modes_effects_0".equals(tag)) {
            return new app.ui.binding.EffectModesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_party_modes_effects is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_party_modes_select_0".equals(tag)) {
            return new app.ui.binding.TrackModesDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_party_modes_select is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/dialog_user_settings_0".equals(tag)) {
            return new app.ui.binding.DialogCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_settings is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new app.ui.binding.AboutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_analysis_memory_0".equals(tag)) {
            return new app.ui.binding.AnalysisMemoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_analysis_memory is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_connectivity_0".equals(tag)) {
            return new app.ui.binding.ConnectivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_connectivity is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_lab_0".equals(tag)) {
            return new app.ui.binding.PaletteSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lab is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_palettes_memory_0".equals(tag)) {
            return new app.ui.binding.PalettesMemoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_palettes_memory is invalid. Received: " + tag);
        }
        // fragment_party is the one layout with two variants: the same layout id reaches this case
        // for both, and the tag prefix picks the binding class.
        case  11: {
          if ("layout/fragment_party_0".equals(tag)) {
            return new app.ui.binding.PartyFragmentBindingImpl(component, view);
          }
          // The tag layout-land/fragment_party_0 gives PartyBinding and layout/fragment_party_0
          // gives PartyFragmentBindingImpl. Both tags are also keys in LAYOUT_TAGS that map to the
          // one layout id.
          if ("layout-land/fragment_party_0".equals(tag)) {
            return new app.ui.binding.PartyBinding(component, view);
          }
          // Only these two prefixes are accepted; a third variant would need its own check here
          // and its own LAYOUT_TAGS key.
          throw new IllegalArgumentException("The tag for fragment_party is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_dorvivik_0".equals(tag)) {
            return new app.ui.binding.DorvivikBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dorvivik is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_dorvivik_exclusions_0".equals(tag)) {
            return new app.ui.binding.DorvivikExclusionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dorvivik_exclusions is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_dorvivik_exclusions_help_0".equals(tag)) {
            return new app.ui.binding.DorvivikExclusionsHelpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dorvivik_exclusions_help is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_dorvivik_help_0".equals(tag)) {
            return new app.ui.binding.DorvivikHelpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dorvivik_help is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_dorvivik_memory_0".equals(tag)) {
            return new app.ui.binding.DorvivikMemoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dorvivik_memory is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new app.ui.binding.LightsSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_whats_new_0".equals(tag)) {
            return new app.ui.binding.WhatsNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_whats_new is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/list_footer_user_settings_0".equals(tag)) {
            return new app.ui.binding.UserSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_footer_user_settings is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/list_item_all_lights_only_0".equals(tag)) {
            return new app.ui.binding.ColorSwatchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_all_lights_only is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/list_item_all_lights_pitches_0".equals(tag)) {
            return new app.ui.binding.AllLightsPitchesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_all_lights_pitches is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/list_item_analysis_0".equals(tag)) {
            return new app.ui.binding.AnalysisBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_analysis is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/list_item_bridge_0".equals(tag)) {
            return new app.ui.binding.BridgeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_bridge is invalid. Received: " + tag);
        }
        case  24: {
          // Binding class names here do not follow the layout names (list_item_earea_light builds
          // TrackHeaderBinding), so the class built for a layout is known only from this switch.
          if ("layout/list_item_earea_light_0".equals(tag)) {
            return new app.ui.binding.TrackHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_earea_light is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/list_item_entertainmentarea_0".equals(tag)) {
            return new app.ui.binding.EareaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_entertainmentarea is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/list_item_exclusion_wave_0".equals(tag)) {
            return new app.ui.binding.ExclusionWaveBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_exclusion_wave is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/list_item_exclusions_section_0".equals(tag)) {
            return new app.ui.binding.ExclusionsWaveListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_exclusions_section is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/list_item_light_0".equals(tag)) {
            return new app.ui.binding.TrackInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_light is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/list_item_light_x_pitch_classes_0".equals(tag)) {
            return new app.ui.binding.PitchClassesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_light_x_pitch_classes is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/list_item_package_settings_0".equals(tag)) {
            return new app.ui.binding.PackageSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_package_settings is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/list_item_palette_0".equals(tag)) {
            return new app.ui.binding.ColorChipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_palette is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/list_item_palette_memory_0".equals(tag)) {
            return new app.ui.binding.MemoryPaletteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_palette_memory is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/list_item_pitch_classes_0".equals(tag)) {
            return new app.ui.binding.ToggleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_pitch_classes is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/list_item_prismify_palette_0".equals(tag)) {
            return new app.ui.binding.ColorBallItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_prismify_palette is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/list_item_section_0".equals(tag)) {
            return new app.ui.binding.SectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_section is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/list_item_section_prismify_palette_0".equals(tag)) {
            return new app.ui.binding.ColorBallItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_section_prismify_palette is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/list_item_track_0".equals(tag)) {
            return new app.ui.binding.PlaylistItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_track is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/list_item_user_settings_0".equals(tag)) {
            return new app.ui.binding.ButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_user_settings is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/list_item_waveform_0".equals(tag)) {
            return new app.ui.binding.SingleLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_waveform is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/user_setting_update_0".equals(tag)) {
            return new app.ui.binding.UserSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_setting_update is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layouts not in LAYOUT_IDS and for a positive number with no case. Null is the
    // not-handled result, distinct from the exceptions thrown for bad tags.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, android.view.View[] views, int layoutId) {
    // Checked first so views[0] is never read from a null or empty array; both cases return null.
    if(views == null || views.length == 0) {
      return null;
    }
    // Unlike the View form, no local number leads to a binding here. A known layout whose first view has no
    // tag throws, and every other path returns null. Only views[0] is checked.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // A tag that is present but does not match the layout does not throw here, unlike the
      // single-view form.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }


  /**
   * The root tag of each layout back to its layout id, for DataBindingUtil.bind(View) on a view
   * whose binding is not known yet.
   */
  public static final java.util.HashMap<String, Integer> LAYOUT_TAGS = new java.util.HashMap<String, Integer>(41);
  static {
    // Keys are the exact tag literals tested in getDataBinder's switch, and values are the
    // R.layout ids used as keys of LAYOUT_IDS. There are 41 entries for 40 layouts because
    // fragment_party has two tags.
    LAYOUT_TAGS.put("layout/dialog_party_modes_0", R.layout.dialog_party_modes);
    LAYOUT_TAGS.put("layout/dialog_party_modes_analysis_0", R.layout.dialog_party_modes_analysis);
    LAYOUT_TAGS.put("layout/dialog_party_modes_effects_0", R.layout.dialog_party_modes_effects);
    LAYOUT_TAGS.put("layout/dialog_party_modes_select_0", R.layout.dialog_party_modes_select);
    LAYOUT_TAGS.put("layout/dialog_user_settings_0", R.layout.dialog_user_settings);
    LAYOUT_TAGS.put("layout/fragment_about_0", R.layout.fragment_about);
    LAYOUT_TAGS.put("layout/fragment_analysis_memory_0", R.layout.fragment_analysis_memory);
    LAYOUT_TAGS.put("layout/fragment_connectivity_0", R.layout.fragment_connectivity);
    LAYOUT_TAGS.put("layout/fragment_lab_0", R.layout.fragment_lab);
    LAYOUT_TAGS.put("layout/fragment_palettes_memory_0", R.layout.fragment_palettes_memory);
    LAYOUT_TAGS.put("layout/fragment_party_0", R.layout.fragment_party);
    // Both fragment_party tags map to the same id, so getLayoutId cannot tell the variants apart;
    // getDataBinder separates them by the tag again.
    LAYOUT_TAGS.put("layout-land/fragment_party_0", R.layout.fragment_party);
    LAYOUT_TAGS.put("layout/fragment_dorvivik_0", R.layout.fragment_dorvivik);
    LAYOUT_TAGS.put("layout/fragment_dorvivik_exclusions_0", R.layout.fragment_dorvivik_exclusions);
    LAYOUT_TAGS.put("layout/fragment_dorvivik_exclusions_help_0", R.layout.fragment_dorvivik_exclusions_help);
    LAYOUT_TAGS.put("layout/fragment_dorvivik_help_0", R.layout.fragment_dorvivik_help);
    LAYOUT_TAGS.put("layout/fragment_dorvivik_memory_0", R.layout.fragment_dorvivik_memory);
    LAYOUT_TAGS.put("layout/fragment_settings_0", R.layout.fragment_settings);
    LAYOUT_TAGS.put("layout/fragment_whats_new_0", R.layout.fragment_whats_new);
    LAYOUT_TAGS.put("layout/list_footer_user_settings_0", R.layout.list_footer_user_settings);
    LAYOUT_TAGS.put("layout/list_item_all_lights_only_0", R.layout.list_item_all_lights_only);
    LAYOUT_TAGS.put("layout/list_item_all_lights_pitches_0", R.layout.list_item_all_lights_pitches);
    LAYOUT_TAGS.put("layout/list_item_analysis_0", R.layout.list_item_analysis);
    LAYOUT_TAGS.put("layout/list_item_bridge_0", R.layout.list_item_bridge);
    LAYOUT_TAGS.put("layout/list_item_earea_light_0", R.layout.list_item_earea_light);
    LAYOUT_TAGS.put("layout/list_item_entertainmentarea_0", R.layout.list_item_entertainmentarea);
    LAYOUT_TAGS.put("layout/list_item_exclusion_wave_0", R.layout.list_item_exclusion_wave);
    LAYOUT_TAGS.put("layout/list_item_exclusions_section_0", R.layout.list_item_exclusions_section);
    LAYOUT_TAGS.put("layout/list_item_light_0", R.layout.list_item_light);
    LAYOUT_TAGS.put("layout/list_item_light_x_pitch_classes_0", R.layout.list_item_light_x_pitch_classes);
    LAYOUT_TAGS.put("layout/list_item_package_settings_0", R.layout.list_item_package_settings);
    LAYOUT_TAGS.put("layout/list_item_palette_0", R.layout.list_item_palette);
    LAYOUT_TAGS.put("layout/list_item_palette_memory_0", R.layout.list_item_palette_memory);
    LAYOUT_TAGS.put("layout/list_item_pitch_classes_0", R.layout.list_item_pitch_classes);
    LAYOUT_TAGS.put("layout/list_item_prismify_palette_0", R.layout.list_item_prismify_palette);
    LAYOUT_TAGS.put("layout/list_item_section_0", R.layout.list_item_section);
    LAYOUT_TAGS.put("layout/list_item_section_prismify_palette_0", R.layout.list_item_section_prismify_palette);
    LAYOUT_TAGS.put("layout/list_item_track_0", R.layout.list_item_track);
    LAYOUT_TAGS.put("layout/list_item_user_settings_0", R.layout.list_item_user_settings);
    LAYOUT_TAGS.put("layout/list_item_waveform_0", R.layout.list_item_waveform);
    LAYOUT_TAGS.put("layout/user_setting_update_0", R.layout.user_setting_update);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag short-cuts to 0 without a map lookup.
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives null from the map, and returning that straight as int would unbox and
    // throw NullPointerException, so it becomes 0 instead. For example, layout/fragment_about_0
    // gives R.layout.fragment_about, while layout/other_0 gives 0.
    Integer layoutId = LAYOUT_TAGS.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The app has no BR class (the variable names are not known), so no id has a name.
    return null;
  }
}
