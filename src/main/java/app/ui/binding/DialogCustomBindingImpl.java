/*
 * Binds a settings screen of ten included user_setting_update rows to a UserSettingsViewModel.
 * Each of ten LiveData values on the view model, and each of the ten row bindings, owns one local
 * field id from 0 to 19 and the dirty bit 1 << id. setSettingsModel adds 0x100000 and
 * invalidateAll sets 0x200000, and both bits are part of every read mask. executeBindings takes
 * the flags, re-registers and reads each LiveData whose mask matches, pushes the value into its
 * row with setUserSetting, then runs each row's own bindings. invalidateAll, hasPendingBindings
 * and setLifecycleOwner are passed on to all ten rows.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.settings.viewmodel.SettingUpdate;
import app.settings.viewmodel.UserSettingsViewModel;
import xyz.fenvonia.flux.R;

public class DialogCustomBindingImpl extends BaseSettingsBinding  {

    /**
     * Describes the includes in the layout. Only slot 1 has any: ten copies of
     * user_setting_update, which mapBindings stores as row bindings in slots 2 to 11.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 12 to 23, so mapBindings stores those views even though no expression
     * binds them here.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0, the root scroll view; its tag is cleared in the constructor.
     */
    public final NestedScrollView mboundView0;
    public final ConstraintLayout mboundView1;
    // dirty flag
    public long mDirtyFlags = -1;

    static {
        // 24 is the total slot count and must equal the count passed to mapBindings; every slot
        // index used in this class stays below it.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.layouts[1] =
                new String[]{"user_setting_update", "user_setting_update", "user_setting_update", "user_setting_update", "user_setting_update", "user_setting_update", "user_setting_update", "user_setting_update", "user_setting_update", "user_setting_update"};
        // indexes and layoutIds run parallel to layouts: entry k of each array describes the same
        // include, so the ten rows land in slots 2 through 11 in order.
        sIncludes.indexes[1] =
                new int[]{2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
        sIncludes.layoutIds[1] =
                new int[]{R.layout.user_setting_update, R.layout.user_setting_update, R.layout.user_setting_update, R.layout.user_setting_update, R.layout.user_setting_update, R.layout.user_setting_update, R.layout.user_setting_update, R.layout.user_setting_update, R.layout.user_setting_update, R.layout.user_setting_update};
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_custom_name_input, 12);
        sViewsWithIds.put(R.id.dialog_custom_delete, 13);
        sViewsWithIds.put(R.id.dialog_custom_brightness_threshold, 14);
        sViewsWithIds.put(R.id.dialog_custom_overall_brightness, 15);
        sViewsWithIds.put(R.id.dialog_custom_audible_threshold, 16);
        sViewsWithIds.put(R.id.dialog_custom_duration_threshold, 17);
        sViewsWithIds.put(R.id.dialog_custom_all_lights_threshold, 18);
        sViewsWithIds.put(R.id.dialog_custom_strobe_intensity, 19);
        sViewsWithIds.put(R.id.dialog_custom_lasting_effect, 20);
        sViewsWithIds.put(R.id.dialog_custom_delay, 21);
        sViewsWithIds.put(R.id.dialog_custom_color_mixing, 22);
        sViewsWithIds.put(R.id.dialog_custom_color_mixing_threshold, 23);
    }
    // The included rows the bindings below fill, by slot; the base keeps audibleSetting (slot 6)
    // and strobeGroup (slot 4).
    public final UserSettingBindingBase brightnessSetting;
    /**
     * Slots: brightnessSetting 2, nightPicker 3, dayPicker 5, strobeSetting 7,
     * lastingEffectSetting 8, durationSetting 9, allLightsSetting 10, delaySetting 11. These are
     * the same row objects the base constructor also received.
     */
    public final UserSettingBindingBase nightPicker;
    public final UserSettingBindingBase dayPicker;
    public final UserSettingBindingBase strobeSetting;
    public final UserSettingBindingBase lastingEffectSetting;
    public final UserSettingBindingBase durationSetting;
    public final UserSettingBindingBase allLightsSetting;
    public final UserSettingBindingBase delaySetting;


    public DialogCustomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and returns a 24-element array in which slot k holds the
        // view or included binding that sIncludes or sViewsWithIds assigns to k.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private DialogCustomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 20 is the number of observable local fields, one per case in onFieldChange. The views
        // must follow the base constructor's parameter order, and each of the ten row slots is
        // passed here once.
        super(bindingComponent, root, 20
                , (TextView) bindings[18]
                , (UserSettingBindingBase) bindings[6]
                , (TextView) bindings[16]
                , (UserSettingBindingBase) bindings[4]
                , (TextView) bindings[14]
                , (UserSettingBindingBase) bindings[2]
                , (TextView) bindings[22]
                , (TextView) bindings[23]
                , (UserSettingBindingBase) bindings[11]
                , (UserSettingBindingBase) bindings[10]
                , (TextView) bindings[21]
                , (UserSettingBindingBase) bindings[9]
                , (MaterialButton) bindings[13]
                , (TextView) bindings[17]
                , (UserSettingBindingBase) bindings[5]
                , (TextView) bindings[20]
                , (UserSettingBindingBase) bindings[8]
                , (TextInputLayout) bindings[12]
                , (TextView) bindings[15]
                , (UserSettingBindingBase) bindings[3]
                , (TextView) bindings[19]
                , (UserSettingBindingBase) bindings[7]
        );
        this.brightnessSetting = (UserSettingBindingBase) bindings[2];
        this.nightPicker = (UserSettingBindingBase) bindings[3];
        this.dayPicker = (UserSettingBindingBase) bindings[5];
        this.strobeSetting = (UserSettingBindingBase) bindings[7];
        this.lastingEffectSetting = (UserSettingBindingBase) bindings[8];
        this.durationSetting = (UserSettingBindingBase) bindings[9];
        this.allLightsSetting = (UserSettingBindingBase) bindings[10];
        this.delaySetting = (UserSettingBindingBase) bindings[11];
        // Registering each row as a contained binding ties it to this parent, so a rebind the row
        // requests is scheduled through this binding. All ten rows are registered, including
        // audibleSetting and strobeGroup, which the base holds.
        setContainedBinding(this.brightnessSetting);
        setContainedBinding(this.audibleSetting);
        setContainedBinding(this.durationSetting);
        setContainedBinding(this.allLightsSetting);
        setContainedBinding(this.delaySetting);
        setContainedBinding(this.lastingEffectSetting);
        setContainedBinding(this.strobeSetting);
        setContainedBinding(this.strobeGroup);
        setContainedBinding(this.dayPicker);
        setContainedBinding(this.nightPicker);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Tagging the root lets the library look up this binding from its view.
        root.setTag(R.id.dataBinding, this);
        // Must come after every row field is assigned, because invalidateAll calls invalidateAll
        // on each row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: 0x200000 alone matches every read mask, so any bits
                // already pending are covered by the full pass.
                mDirtyFlags = 0x200000L;
        }
        // Each row is invalidated too, so the first pass rebinds the rows' own views as well as
        // the values pushed from here.
        this.durationSetting.invalidateAll();
        this.dayPicker.invalidateAll();
        this.audibleSetting.invalidateAll();
        this.strobeSetting.invalidateAll();
        this.brightnessSetting.invalidateAll();
        this.nightPicker.invalidateAll();
        this.strobeGroup.invalidateAll();
        this.lastingEffectSetting.invalidateAll();
        this.delaySetting.invalidateAll();
        this.allLightsSetting.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                    return true;
            }
        }
        // With no bit pending here, the answer depends on the rows, and the first row that reports
        // pending work ends the scan with true.
        if (this.durationSetting.hasPendingBindings()) {
            return true;
        }
        if (this.dayPicker.hasPendingBindings()) {
            return true;
        }
        if (this.audibleSetting.hasPendingBindings()) {
            return true;
        }
        if (this.strobeSetting.hasPendingBindings()) {
            return true;
        }
        if (this.brightnessSetting.hasPendingBindings()) {
            return true;
        }
        if (this.nightPicker.hasPendingBindings()) {
            return true;
        }
        if (this.strobeGroup.hasPendingBindings()) {
            return true;
        }
        if (this.lastingEffectSetting.hasPendingBindings()) {
            return true;
        }
        if (this.delaySetting.hasPendingBindings()) {
            return true;
        }
        if (this.allLightsSetting.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0–2, 5, 6, 9–12 and 18 are LiveData slots registered in executeBindings; the other
        // ids are the included rows. Each case sets bit 1 << id: for example, id 18 sets 0x40000
        // and id 19 sets 0x80000.
        switch (localFieldId) {
            case 0 :
                return onChangeBrightnessSettingApplyResult((LiveData<SettingUpdate>) object, fieldId);
            case 1 :
                return onChangeBrightnessSettingLightsOrderState((LiveData<SettingUpdate>) object, fieldId);
            case 2 :
                return onChangeBrightnessSettingDeleteResult((LiveData<SettingUpdate>) object, fieldId);
            case 3 :
                return onChangeDurationSetting((UserSettingBindingBase) object, fieldId);
            case 4 :
                return onChangeAllLightsSetting((UserSettingBindingBase) object, fieldId);
            case 5 :
                return onChangeBrightnessSettingOverallBrightnessState((LiveData<SettingUpdate>) object, fieldId);
            case 6 :
                return onChangeBrightnessSettingLastingEffectState((LiveData<SettingUpdate>) object, fieldId);
            case 7 :
                return onChangeStrobeSetting((UserSettingBindingBase) object, fieldId);
            case 8 :
                return onChangeLastingEffectSetting((UserSettingBindingBase) object, fieldId);
            case 9 :
                return onChangeBrightnessSettingLightsState((LiveData<SettingUpdate>) object, fieldId);
            case 10 :
                return onChangeBrightnessSettingDurationThresholdState((LiveData<SettingUpdate>) object, fieldId);
            case 11 :
                return onChangeBrightnessSettingDelayState((LiveData<SettingUpdate>) object, fieldId);
            case 12 :
                return onChangeBrightnessSettingStatusMessage((LiveData<SettingUpdate>) object, fieldId);
            case 13 :
                return onChangeNightPicker((UserSettingBindingBase) object, fieldId);
            case 14 :
                return onChangeBrightnessSetting((UserSettingBindingBase) object, fieldId);
            case 15 :
                return onChangeDelaySetting((UserSettingBindingBase) object, fieldId);
            case 16 :
                return onChangeAudibleSetting((UserSettingBindingBase) object, fieldId);
            case 17 :
                return onChangeDayPicker((UserSettingBindingBase) object, fieldId);
            case 18 :
                return onChangeBrightnessSettingBrightnessThresholdState((LiveData<SettingUpdate>) object, fieldId);
            case 19 :
                return onChangeStrobeGroup((UserSettingBindingBase) object, fieldId);
        }
        // An unknown id changes no flag and asks for no rebind.
        return false;
    }
    private boolean onChangeBrightnessSettingApplyResult(LiveData<SettingUpdate> BrightnessSettingApplyResult, int fieldId) {
        // Only field id 0, the id used for a whole-object change, marks this slot dirty. Any other
        // id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base that a rebind is needed.
            return true;
        }
        return false;
    }
    private boolean onChangeBrightnessSettingLightsOrderState(LiveData<SettingUpdate> BrightnessSettingLightsOrderState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBrightnessSettingDeleteResult(LiveData<SettingUpdate> BrightnessSettingDeleteResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDurationSetting(UserSettingBindingBase DurationSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 belongs to the duration row. No mask in executeBindings includes it,
                    // so the bit only makes hasPendingBindings report work until the next pass
                    // clears it.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAllLightsSetting(UserSettingBindingBase AllLightsSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBrightnessSettingOverallBrightnessState(LiveData<SettingUpdate> BrightnessSettingOverallBrightnessState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBrightnessSettingLastingEffectState(LiveData<SettingUpdate> BrightnessSettingLastingEffectState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrobeSetting(UserSettingBindingBase StrobeSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLastingEffectSetting(UserSettingBindingBase LastingEffectSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBrightnessSettingLightsState(LiveData<SettingUpdate> BrightnessSettingLightsState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBrightnessSettingDurationThresholdState(LiveData<SettingUpdate> BrightnessSettingDurationThresholdState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBrightnessSettingDelayState(LiveData<SettingUpdate> BrightnessSettingDelayState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBrightnessSettingStatusMessage(LiveData<SettingUpdate> BrightnessSettingStatusMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNightPicker(UserSettingBindingBase NightPicker, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBrightnessSetting(UserSettingBindingBase BrightnessSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDelaySetting(UserSettingBindingBase DelaySetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAudibleSetting(UserSettingBindingBase AudibleSetting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDayPicker(UserSettingBindingBase DayPicker, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBrightnessSettingBrightnessThresholdState(LiveData<SettingUpdate> BrightnessSettingBrightnessThresholdState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x40000 is part of mask 0x340000, so a change to this value alone makes
                    // executeBindings reread the brightness threshold and reset brightnessSetting,
                    // and no other block.
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrobeGroup(UserSettingBindingBase StrobeGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The base owner is set first, and each row then gets the same owner. LiveData bindings
        // are not observed without an owner, so a row left without one would miss value changes.
        super.setLifecycleOwner(lifecycleOwner);
        this.durationSetting.setLifecycleOwner(lifecycleOwner);
        this.dayPicker.setLifecycleOwner(lifecycleOwner);
        this.audibleSetting.setLifecycleOwner(lifecycleOwner);
        this.strobeSetting.setLifecycleOwner(lifecycleOwner);
        this.brightnessSetting.setLifecycleOwner(lifecycleOwner);
        this.nightPicker.setLifecycleOwner(lifecycleOwner);
        this.strobeGroup.setLifecycleOwner(lifecycleOwner);
        this.lastingEffectSetting.setLifecycleOwner(lifecycleOwner);
        this.delaySetting.setLifecycleOwner(lifecycleOwner);
        this.allLightsSetting.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setSettingsModel(UserSettingsViewModel settingsModel) {
        // The model is stored before the flag is set, so the rebind this requests reads the new
        // model.
        this.settingsModel = settingsModel;
        // 0x100000 marks a new view model, which rereads every LiveData
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        // Property id 27 is the same id that setVariable maps back to this setter.
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock lets changes that arrive mid-pass set
            // fresh bits for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingUpdate brightnessThresholdValue = null;
        SettingUpdate AllfluxCustomizeFragmentDataSettingsBrightnessSettingApplyResultGetData = null;
        SettingUpdate AllfluxCustomizeFragmentDataSettingsBrightnessSettingOverallBrightnessStateGetData = null;
        SettingUpdate AllfluxCustomizeFragmentDataSettingsBrightnessSettingLastingEffectStateGetData = null;
        SettingUpdate AllflDataSettingsBrightnessSettingLightsStateGetData = null;
        // Read once into a local, so every block in this pass sees the same view model even if
        // setSettingsModel runs meanwhile.
        UserSettingsViewModel settingsModel = this.settingsModel;
        SettingUpdate AllfluxCustomizeFragmentDataSettingsBrightnessSettingDelayStateGetData = null;
        SettingUpdate AllfluxCustomizeFragmentDataSettingsBrightnessSettingLightsOrderStateGetData = null;
        SettingUpdate AllfluxCustomizeFragmentDataSettingsBrightnessSettingStatusMessageGetData = null;
        SettingUpdate AllfluxCustomizeFragmentDataSettingsBrightnessSettingDeleteResultGetData = null;
        LiveData<SettingUpdate> AllDataSettingsBrightnessSettingLightsState = null;
        LiveData<SettingUpdate> AllDataSettingsBrightnessSettingApplyResult = null;
        LiveData<SettingUpdate> AllDataSettingsBrightnessSettingLastingEffectState = null;
        LiveData<SettingUpdate> AllDataSettingsBrightnessSettingStatusMessage = null;
        LiveData<SettingUpdate> AllDataSettingsBrightnessSettingOverallBrightnessState = null;
        LiveData<SettingUpdate> AllDataSettingsBrightnessSettingDelayState = null;
        SettingUpdate AllfluxCustomizeFragmentDataSettingsBrightnessSettingDurationThresholdStateGetData1 = null;
        LiveData<SettingUpdate> AllDataSettingsBrightnessSettingDurationThresholdState = null;
        LiveData<SettingUpdate> AllDataSettingsBrightnessSettingDeleteResult = null;
        LiveData<SettingUpdate> DataSettingsBrightnessSettingLightsOrderState = null;
        LiveData<SettingUpdate> brightnessThresholdState = null;

        // Each block below uses mask 0x300000 | its own bit. Flags 0x1 (applyResult changed) enter
        // only this block, while flags 0x100000 (new model) or 0x200000 (invalidateAll) enter all
        // ten blocks.
        if ((dirtyFlags & 0x300001L) != 0) {

                if (settingsModel != null) {
                    AllDataSettingsBrightnessSettingApplyResult = settingsModel.applyResult;
                }
                // Called even when the model is null, so the slot is registered with null, a
                // previous LiveData stops reaching onFieldChange, and the row below receives null.
                updateLiveDataRegistration(0, AllDataSettingsBrightnessSettingApplyResult);


                if (AllDataSettingsBrightnessSettingApplyResult != null) {
                    // getValue may still be null before the LiveData holds a value; the row then
                    // receives null.
                    AllfluxCustomizeFragmentDataSettingsBrightnessSettingApplyResultGetData = AllDataSettingsBrightnessSettingApplyResult.getValue();
                }
        }
        if ((dirtyFlags & 0x300002L) != 0) {

                if (settingsModel != null) {
                    // Registered under id 1, so its changes set bit 0x2; its value goes to
                    // strobeSetting below.
                    DataSettingsBrightnessSettingLightsOrderState = settingsModel.getStrobeIntensityState();
                }
                updateLiveDataRegistration(1, DataSettingsBrightnessSettingLightsOrderState);


                if (DataSettingsBrightnessSettingLightsOrderState != null) {
                    AllfluxCustomizeFragmentDataSettingsBrightnessSettingLightsOrderStateGetData = DataSettingsBrightnessSettingLightsOrderState.getValue();
                }
        }
        if ((dirtyFlags & 0x300004L) != 0) {

                if (settingsModel != null) {
                    // Registered under id 2 (bit 0x4); its value goes to lastingEffectSetting.
                    AllDataSettingsBrightnessSettingDeleteResult = settingsModel.deleteResult;
                }
                updateLiveDataRegistration(2, AllDataSettingsBrightnessSettingDeleteResult);


                if (AllDataSettingsBrightnessSettingDeleteResult != null) {
                    AllfluxCustomizeFragmentDataSettingsBrightnessSettingDeleteResultGetData = AllDataSettingsBrightnessSettingDeleteResult.getValue();
                }
        }
        if ((dirtyFlags & 0x300020L) != 0) {

                if (settingsModel != null) {
                    // Registered under id 5 (bit 0x20); its value goes to nightPicker.
                    AllDataSettingsBrightnessSettingOverallBrightnessState = settingsModel.getOverallBrightnessState();
                }
                updateLiveDataRegistration(5, AllDataSettingsBrightnessSettingOverallBrightnessState);


                if (AllDataSettingsBrightnessSettingOverallBrightnessState != null) {
                    AllfluxCustomizeFragmentDataSettingsBrightnessSettingOverallBrightnessStateGetData = AllDataSettingsBrightnessSettingOverallBrightnessState.getValue();
                }
        }
        if ((dirtyFlags & 0x300040L) != 0) {

                if (settingsModel != null) {
                    // Registered under id 6, so its changes set 0x40; its value goes to
                    // audibleSetting below.
                    AllDataSettingsBrightnessSettingLastingEffectState = settingsModel.getAllLightsThresholdState();
                }
                updateLiveDataRegistration(6, AllDataSettingsBrightnessSettingLastingEffectState);


                if (AllDataSettingsBrightnessSettingLastingEffectState != null) {
                    AllfluxCustomizeFragmentDataSettingsBrightnessSettingLastingEffectStateGetData = AllDataSettingsBrightnessSettingLastingEffectState.getValue();
                }
        }
        if ((dirtyFlags & 0x300200L) != 0) {

                if (settingsModel != null) {
                    // Registered under id 9 (bit 0x200); its value goes to delaySetting.
                    AllDataSettingsBrightnessSettingLightsState = settingsModel.getColorMixingThresholdState();
                }
                updateLiveDataRegistration(9, AllDataSettingsBrightnessSettingLightsState);


                if (AllDataSettingsBrightnessSettingLightsState != null) {
                    AllflDataSettingsBrightnessSettingLightsStateGetData = AllDataSettingsBrightnessSettingLightsState.getValue();
                }
        }
        if ((dirtyFlags & 0x300400L) != 0) {

                if (settingsModel != null) {
                    // Registered under id 10 (bit 0x400); its value goes to dayPicker.
                    AllDataSettingsBrightnessSettingDurationThresholdState = settingsModel.getDurationThresholdState();
                }
                updateLiveDataRegistration(10, AllDataSettingsBrightnessSettingDurationThresholdState);


                if (AllDataSettingsBrightnessSettingDurationThresholdState != null) {
                    AllfluxCustomizeFragmentDataSettingsBrightnessSettingDurationThresholdStateGetData1 = AllDataSettingsBrightnessSettingDurationThresholdState.getValue();
                }
        }
        if ((dirtyFlags & 0x300800L) != 0) {

                if (settingsModel != null) {
                    // Registered under id 11 (bit 0x800); its value goes to durationSetting.
                    AllDataSettingsBrightnessSettingDelayState = settingsModel.getDelayState();
                }
                updateLiveDataRegistration(11, AllDataSettingsBrightnessSettingDelayState);


                if (AllDataSettingsBrightnessSettingDelayState != null) {
                    AllfluxCustomizeFragmentDataSettingsBrightnessSettingDelayStateGetData = AllDataSettingsBrightnessSettingDelayState.getValue();
                }
        }
        if ((dirtyFlags & 0x301000L) != 0) {

                if (settingsModel != null) {
                    // Registered under id 12 (bit 0x1000); its value goes to allLightsSetting.
                    AllDataSettingsBrightnessSettingStatusMessage = settingsModel.statusMessage;
                }
                updateLiveDataRegistration(12, AllDataSettingsBrightnessSettingStatusMessage);


                if (AllDataSettingsBrightnessSettingStatusMessage != null) {
                    AllfluxCustomizeFragmentDataSettingsBrightnessSettingStatusMessageGetData = AllDataSettingsBrightnessSettingStatusMessage.getValue();
                }
        }
        // Mask 0x340000 is 0x300000 | 0x40000, the bit for local id 18. That id and the bit are
        // shared with onChangeBrightnessSettingBrightnessThresholdState.
        if ((dirtyFlags & 0x340000L) != 0) {

                if (settingsModel != null) {
                    brightnessThresholdState = settingsModel.getBrightnessThresholdState();
                }
                updateLiveDataRegistration(18, brightnessThresholdState);


                if (brightnessThresholdState != null) {
                    brightnessThresholdValue = brightnessThresholdState.getValue();
                }
        }
        // push the changed values into the included setting rows
        if ((dirtyFlags & 0x340000L) != 0) {
            // Each setUserSetting uses the same mask as the block that read its value. A row is
            // reset only when its value was just reread; otherwise the local is still null and
            // would wrongly clear the row.
            this.brightnessSetting.setUserSetting(brightnessThresholdValue);
        }
        if ((dirtyFlags & 0x300040L) != 0) {
            this.audibleSetting.setUserSetting(AllfluxCustomizeFragmentDataSettingsBrightnessSettingLastingEffectStateGetData);
        }
        if ((dirtyFlags & 0x300800L) != 0) {
            this.durationSetting.setUserSetting(AllfluxCustomizeFragmentDataSettingsBrightnessSettingDelayStateGetData);
        }
        if ((dirtyFlags & 0x301000L) != 0) {
            this.allLightsSetting.setUserSetting(AllfluxCustomizeFragmentDataSettingsBrightnessSettingStatusMessageGetData);
        }
        if ((dirtyFlags & 0x300200L) != 0) {
            this.delaySetting.setUserSetting(AllflDataSettingsBrightnessSettingLightsStateGetData);
        }
        if ((dirtyFlags & 0x300004L) != 0) {
            this.lastingEffectSetting.setUserSetting(AllfluxCustomizeFragmentDataSettingsBrightnessSettingDeleteResultGetData);
        }
        if ((dirtyFlags & 0x300002L) != 0) {
            this.strobeSetting.setUserSetting(AllfluxCustomizeFragmentDataSettingsBrightnessSettingLightsOrderStateGetData);
        }
        if ((dirtyFlags & 0x300001L) != 0) {
            this.strobeGroup.setUserSetting(AllfluxCustomizeFragmentDataSettingsBrightnessSettingApplyResultGetData);
        }
        if ((dirtyFlags & 0x300400L) != 0) {
            this.dayPicker.setUserSetting(AllfluxCustomizeFragmentDataSettingsBrightnessSettingDurationThresholdStateGetData1);
        }
        if ((dirtyFlags & 0x300020L) != 0) {
            this.nightPicker.setUserSetting(AllfluxCustomizeFragmentDataSettingsBrightnessSettingOverallBrightnessStateGetData);
        }
        // Runs each row's bindings in this same pass, after all the setUserSetting calls above, so
        // no row binds a value older than the one just pushed.
        executeBindingsOn(this.durationSetting);
        executeBindingsOn(this.dayPicker);
        executeBindingsOn(this.audibleSetting);
        executeBindingsOn(this.strobeSetting);
        executeBindingsOn(this.brightnessSetting);
        executeBindingsOn(this.nightPicker);
        executeBindingsOn(this.strobeGroup);
        executeBindingsOn(this.lastingEffectSetting);
        executeBindingsOn(this.delaySetting);
        executeBindingsOn(this.allLightsSetting);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 27) {
            // An object that is not a UserSettingsViewModel fails this cast with a
            // ClassCastException rather than returning false.
            setSettingsModel((UserSettingsViewModel) variable);
        } else {
            // Any other id is reported as not handled, so the caller can tell that this layout has
            // no such variable.
            return false;
        }
        return true;
    }
}
