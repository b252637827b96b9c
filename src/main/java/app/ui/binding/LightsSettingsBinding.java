/*
 * Binds the lights settings screen. The constructor locates every view once through mapBindings,
 * passes them to the base class, and wires four indexed click listeners whose index selects the
 * branch of onItemClick. Pending work is tracked as bits in mDirtyFlags: setFragment sets 0x1,
 * setSettings sets 0x2 and invalidateAll sets 0x4. requestRebind later runs executeBindings, which
 * clears the bits and attaches the listeners only when 0x4 was set. The fragment and settings
 * model are read at click time, so the buttons reach the current ones without any rebinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import app.playback.ReprocessAudioAnalysisCoroutine;
import app.settings.viewmodel.SettingsViewModel;
import app.ui.click.IndexedClickListener;
import xyz.fenvonia.flux.FLuxService;
import xyz.fenvonia.flux.R;
import xyz.fenvonia.flux.customviews.FFConstraintLayout;
import xyz.fenvonia.flux.customviews.FFInnerConstraintLayout;
import xyz.fenvonia.flux.settings.SettingsFragment;

/**
 * As the ItemClickCallback, this binding receives every click from the IndexedClickListener
 * instances it creates, each tagged with its own index.
 */
public class LightsSettingsBinding extends LightsSettingsBindingBase implements IndexedClickListener.ItemClickCallback {

    /**
     * Maps layout view ids to slots in the array that mapBindings returns. Slots 0 to 4 are not
     * listed because mapBindings fills them from binding tags the layout puts on those views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @Nullable
    public final FrameLayout rootLayout;

    /**
     * Carries index 1 and is set on firstButton. mCallback3, mCallback4 and mCallback5 carry
     * indexes 2, 3 and 4 and are set on secondButton, thirdButton and fourthButton in that order.
     */
    @Nullable
    public final View.OnClickListener firstClickListener;

    @Nullable
    public final View.OnClickListener mCallback3;

    @Nullable
    public final View.OnClickListener mCallback4;

    @Nullable
    public final View.OnClickListener mCallback5;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.lights_order_setting, 5);
        sViewsWithIds.put(R.id.lights_order_setting_title, 6);
        sViewsWithIds.put(R.id.lights_order_setting_container, 7);
        sViewsWithIds.put(R.id.lights_order_setting_desc, 8);
        sViewsWithIds.put(R.id.lights_list, 9);
        sViewsWithIds.put(R.id.lights_upgrade, 10);
        sViewsWithIds.put(R.id.packages_setting, 11);
        sViewsWithIds.put(R.id.packages_setting_title, 12);
        sViewsWithIds.put(R.id.packages_setting_container, 13);
        sViewsWithIds.put(R.id.packages_setting_desc, 14);
        sViewsWithIds.put(R.id.packages_list, 15);
        sViewsWithIds.put(R.id.user_settings_desc, 16);
        sViewsWithIds.put(R.id.user_settings_list, 17);
        sViewsWithIds.put(R.id.user_settings_upgrade, 18);
        sViewsWithIds.put(R.id.brightness_setting, 19);
        sViewsWithIds.put(R.id.brightness_setting_title, 20);
        sViewsWithIds.put(R.id.brightness_setting_container, 21);
        sViewsWithIds.put(R.id.brightness_setting_desc, 22);
        sViewsWithIds.put(R.id.brightness_text, 23);
        sViewsWithIds.put(R.id.brightness_slider, 24);
        sViewsWithIds.put(R.id.brightness_upgrade, 25);
        sViewsWithIds.put(R.id.overall_brightness_setting_desc, 26);
        sViewsWithIds.put(R.id.overall_brightness_text, 27);
        sViewsWithIds.put(R.id.overall_brightness_slider, 28);
        sViewsWithIds.put(R.id.audible_setting, 29);
        sViewsWithIds.put(R.id.audible_setting_title, 30);
        sViewsWithIds.put(R.id.audible_setting_container, 31);
        sViewsWithIds.put(R.id.audible_settings_desc, 32);
        sViewsWithIds.put(R.id.audible_apply_upgrade, 33);
        sViewsWithIds.put(R.id.audible_setting_desc, 34);
        sViewsWithIds.put(R.id.audible_text, 35);
        sViewsWithIds.put(R.id.audible_slider, 36);
        sViewsWithIds.put(R.id.audible_upgrade, 37);
        sViewsWithIds.put(R.id.duration_setting_desc, 38);
        sViewsWithIds.put(R.id.duration_text, 39);
        sViewsWithIds.put(R.id.duration_slider, 40);
        sViewsWithIds.put(R.id.duration_upgrade, 41);
        sViewsWithIds.put(R.id.all_lights_setting, 42);
        sViewsWithIds.put(R.id.all_lights_setting_title, 43);
        sViewsWithIds.put(R.id.all_lights_setting_container, 44);
        sViewsWithIds.put(R.id.all_lights_setting_desc, 45);
        sViewsWithIds.put(R.id.all_lights_text, 46);
        sViewsWithIds.put(R.id.all_lights_slider, 47);
        sViewsWithIds.put(R.id.all_lights_upgrade, 48);
        sViewsWithIds.put(R.id.strobe_setting, 49);
        sViewsWithIds.put(R.id.strobe_setting_title, 50);
        sViewsWithIds.put(R.id.strobe_setting_container, 51);
        sViewsWithIds.put(R.id.strobe_setting_desc, 52);
        sViewsWithIds.put(R.id.strobe_radio_group, 53);
        sViewsWithIds.put(R.id.lasting_effect_setting, 54);
        sViewsWithIds.put(R.id.lasting_effect_setting_title, 55);
        sViewsWithIds.put(R.id.lasting_effect_setting_container, 56);
        sViewsWithIds.put(R.id.lasting_effect_setting_desc, 57);
        sViewsWithIds.put(R.id.lasting_effect_text, 58);
        sViewsWithIds.put(R.id.lasting_effect_slider, 59);
        sViewsWithIds.put(R.id.delay_setting, 60);
        sViewsWithIds.put(R.id.delay_setting_title, 61);
        sViewsWithIds.put(R.id.delay_setting_container, 62);
        sViewsWithIds.put(R.id.delay_setting_desc, 63);
        sViewsWithIds.put(R.id.delay_picker, 64);
        sViewsWithIds.put(R.id.delay_slider, 65);
    }

    public LightsSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 66 is one past 65, the highest slot that sViewsWithIds assigns.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 66, null, sViewsWithIds));
    }

    private LightsSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the base constructor expects at that position. If the
        // layout changes a view's type or id, the cast fails with ClassCastException when the
        // binding is built.
        super(bindingComponent, root, 0, (FFConstraintLayout) bindings[42], (FFInnerConstraintLayout) bindings[44], (TextView) bindings[45],
                (TextView) bindings[43], (Slider) bindings[47], (TextView) bindings[46], (TextView) bindings[48], (TextView) bindings[33],
                (FFConstraintLayout) bindings[29], (FFInnerConstraintLayout) bindings[31], (TextView) bindings[34], (TextView) bindings[30],
                (MaterialButton) bindings[1], (TextView) bindings[32], (Slider) bindings[36], (TextView) bindings[35], (TextView) bindings[37],
                (FFConstraintLayout) bindings[19], (FFInnerConstraintLayout) bindings[21], (TextView) bindings[22], (TextView) bindings[20],
                (Slider) bindings[24], (TextView) bindings[23], (TextView) bindings[25], (NumberPicker) bindings[64],
                (FFConstraintLayout) bindings[60], (FFInnerConstraintLayout) bindings[62], (TextView) bindings[63], (TextView) bindings[61],
                (Slider) bindings[65], (TextView) bindings[38], (Slider) bindings[40], (TextView) bindings[39], (TextView) bindings[41],
                (FFConstraintLayout) bindings[54], (FFInnerConstraintLayout) bindings[56], (TextView) bindings[57], (TextView) bindings[55],
                (Slider) bindings[59], (TextView) bindings[58], (RecyclerView) bindings[9], (FFConstraintLayout) bindings[5],
                (FFInnerConstraintLayout) bindings[7], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[10],
                (TextView) bindings[26], (Slider) bindings[28], (TextView) bindings[27], (RecyclerView) bindings[15],
                (FFConstraintLayout) bindings[11], (FFInnerConstraintLayout) bindings[13], (TextView) bindings[14], (TextView) bindings[12],
                (RadioButton) bindings[4], (RadioButton) bindings[2], (RadioButton) bindings[3], (RadioGroup) bindings[53],
                (FFConstraintLayout) bindings[49], (FFInnerConstraintLayout) bindings[51], (TextView) bindings[52], (TextView) bindings[50],
                (TextView) bindings[16], (RecyclerView) bindings[17], (TextView) bindings[18]);
        // Clearing the tags removes the binding markers that mapBindings read, so they are not
        // left on the views.
        this.firstButton.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fourthButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding(root) return
        // this instance later.
        root.setTag(R.id.dataBinding, this);
        // The listeners are created after the super call and the tag clearing but before
        // invalidateAll, so they exist when the first executeBindings attaches them.
        this.mCallback3 = new IndexedClickListener(this, 2);
        this.mCallback4 = new IndexedClickListener(this, 3);
        this.mCallback5 = new IndexedClickListener(this, 4);
        this.firstClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int index, View view) {
        // Index values other than 1 to 4 match no case, and the click is ignored.
        switch (index) {
            case 1: {
                // The model is read when the click happens, so a null model, such as before
                // setSettings, makes the click do nothing.
                SettingsViewModel variable = this.settings;
                boolean settingsJavaLangObjectNull = variable != null;

                if (settingsJavaLangObjectNull) {
                    FLuxService mService = variable.getMService();
                    // The work is launched on the service's coroutineScope with an empty context
                    // and default start. It is scheduled at once, and the click handler returns
                    // without waiting for it.
                    kotlinx.coroutines.BuildersKt.launch(mService.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReprocessAudioAnalysisCoroutine(mService, null));
                }
                break;
            }
            // Cases 2 to 4 are identical. The clicked view is passed on so onStrobeModeClicked can
            // tell which button was pressed.
            case 2: {
                SettingsFragment variable2 = this.fragment;
                boolean fragmentJavaLangObjectNull = variable2 != null;

                if (fragmentJavaLangObjectNull) {
                    variable2.onStrobeModeClicked(view);
                }
                break;
            }
            case 3: {
                SettingsFragment variable3 = this.fragment;
                boolean fragmentJavaLangObjectNull = variable3 != null;

                if (fragmentJavaLangObjectNull) {
                    variable3.onStrobeModeClicked(view);
                }
                break;
            }
            case 4: {
                SettingsFragment variable4 = this.fragment;
                boolean fragmentJavaLangObjectNull = variable4 != null;

                if (fragmentJavaLangObjectNull) {
                    variable4.onStrobeModeClicked(view);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Reading and clearing the flags under the lock means a setter called during this pass
        // marks bits for the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the 0x4 bit attaches listeners. For example, after setSettings alone dirtyFlags is
        // 0x2, 0x2 & 0x4 is 0, and nothing is rebound; that is enough because the listeners read
        // the variables at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.firstButton.setOnClickListener(this.firstClickListener);
            this.fourthButton.setOnClickListener(this.mCallback5);
            this.secondButton.setOnClickListener(this.mCallback3);
            this.thirdButton.setOnClickListener(this.mCallback4);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, replacing any pending 0x1 or 0x2 bits with 0x4.
            // Nothing is lost, since those bits trigger no view work here.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor passes a localFieldCount of 0, so no observable
        // fields are registered to report changes.
        return false;
    }

    @Override
    public void setFragment(@Nullable SettingsFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding with id 7, the id that
        // setVariable maps back to setFragment.
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public void setSettings(@Nullable SettingsViewModel settings) {
        this.settings = settings;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Id 27 likewise matches the setSettings branch of setVariable.
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 7) {
            // A variable of the wrong type throws ClassCastException here. An unknown id returns
            // false, so the caller learns the layout has no such variable.
            setFragment((SettingsFragment) variable);
        } else if (variableId == 27) {
            setSettings((SettingsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
