/*
 * Declares the typed view holder for the user-settings dialog layout. The constructor stores the
 * setting-row objects, the apply button and the text input layout in final fields, and inflate
 * builds an instance from dialog_user_settings through DataBindingUtil. A concrete subclass
 * supplies setSettingsModel, which is how the view model reaches the layout after inflation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.settings.viewmodel.UserSettingsViewModel;

public abstract class BaseSettingsBinding extends ViewDataBinding {


    public final UserSettingBindingBase audibleSetting;


    public final UserSettingBindingBase strobeGroup;


    public final UserSettingBindingBase all;


    public final UserSettingBindingBase delayHours;


    public final UserSettingBindingBase partyDuration;


    public final UserSettingBindingBase duration;


    public final MaterialButton applyButton;


    public final UserSettingBindingBase brightnessSettings;


    public final UserSettingBindingBase inputSetting;


    public final TextInputLayout inputLayout;


    public final UserSettingBindingBase belowInputSetting;


    public final UserSettingBindingBase lastSetting;

    /**
     * Not final and not assigned here, so it holds whatever a subclass writes in setSettingsModel
     * and is null until then.
     */
    public UserSettingsViewModel settingsModel;


    public static final int sDummyIndex = 0;

    /**
     * localFieldCount is forwarded to ViewDataBinding, which sizes its table of observed fields
     * from it. Every other argument is taken by position, so callers must pass them in exactly
     * this order.
     */
    public BaseSettingsBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                               @NonNull TextView audibleSettingTitle, @NonNull UserSettingBindingBase audibleSetting,
                               @NonNull TextView strobeGroupTitle, @NonNull UserSettingBindingBase strobeGroup,
                               @NonNull TextView allTitle, @NonNull UserSettingBindingBase all,
                               @NonNull TextView allDescription, @NonNull TextView delayHoursTitle,
                               @NonNull UserSettingBindingBase delayHours, @NonNull UserSettingBindingBase partyDuration,
                               @NonNull TextView durationTitle, @NonNull UserSettingBindingBase duration,
                               @NonNull MaterialButton applyButton, @NonNull TextView brightnessSettingsTitle,
                               @NonNull UserSettingBindingBase brightnessSettings, @NonNull TextView inputSettingTitle,
                               @NonNull UserSettingBindingBase inputSetting, @NonNull TextInputLayout inputLayout,
                               @NonNull TextView belowInputSettingTitle, @NonNull UserSettingBindingBase belowInputSetting,
                               @NonNull TextView lastSettingTitle, @NonNull UserSettingBindingBase lastSetting) {
        super(bindingComponent, root, localFieldCount);
        this.audibleSetting = audibleSetting;

        this.strobeGroup = strobeGroup;

        this.all = all;

        this.delayHours = delayHours;

        this.partyDuration = partyDuration;

        this.duration = duration;

        this.applyButton = applyButton;

        this.brightnessSettings = brightnessSettings;

        this.inputSetting = inputSetting;

        this.inputLayout = inputLayout;

        this.belowInputSetting = belowInputSetting;

        this.lastSetting = lastSetting;

    }

    /**
     * Implemented by the concrete binding for the layout; it is the only setter this class
     * declares for settingsModel.
     */
    public abstract void setSettingsModel(UserSettingsViewModel settingsModel);

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public TextInputLayout getDialogCustomNameInput() { return inputLayout; }

    /**
     * Passes a null parent with attachToParent false, so the returned root is detached and carries
     * no parent layout params, and the caller must add it to a window or dialog itself. The
     * generic result is cast to BaseSettingsBinding on return, which throws ClassCastException if
     * the layout's binding has another type.
     */
    public static BaseSettingsBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, xyz.fenvonia.flux.R.layout.dialog_user_settings, null, false);
    }
}
