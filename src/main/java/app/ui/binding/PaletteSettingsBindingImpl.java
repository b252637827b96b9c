/*
 * Concrete binding for the lab screen. The constructor finds 45 views once, the tagged ones in
 * slots 0 to 4 and the rest by id, passes them to the base, and wires three buttons to numbered
 * IndexedClickListeners whose numbers match the cases of onItemClick. executeBindings observes the
 * view model's palette colors LiveData as local field 0 and pushes its value into the ColorScheme
 * preview. mDirtyFlags uses 0x1 for a LiveData change, 0x2 for a new view model and 0x4 for a full
 * rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import app.lab.viewmodel.LabViewModel;
import app.lab.viewmodel.PaletteFromCoverJob;
import app.lab.viewmodel.SavePaletteColorJob;
import app.lab.viewmodel.UpdateAllLightsPitchesCoroutine;
import app.ui.click.IndexedClickListener;

import kotlin.jvm.internal.Intrinsics;

import xyz.fenvonia.flux.R;
import xyz.fenvonia.flux.customviews.FFConstraintLayout;
import xyz.fenvonia.flux.customviews.FFInnerConstraintLayout;
import xyz.fenvonia.flux.lab.customviews.ColorScheme;

public class PaletteSettingsBindingImpl extends PaletteSettingsBinding implements
        IndexedClickListener.ItemClickCallback {

    /**
     * Ids of views that have no binding tag, each mapped to its slot in the bindings array; slots
     * 0 to 4 are left for the tagged views set up in the constructor.
     */
    public static final SparseIntArray SPARSE_INT_ARRAY_IDS = new SparseIntArray();

    static {

        SPARSE_INT_ARRAY_IDS.put(R.id.create_palette_setting, 5);
        SPARSE_INT_ARRAY_IDS.put(R.id.create_palette_setting_title, 6);
        SPARSE_INT_ARRAY_IDS.put(R.id.create_palette_setting_container, 7);
        SPARSE_INT_ARRAY_IDS.put(R.id.create_palette_see_all_btn, 8);
        SPARSE_INT_ARRAY_IDS.put(R.id.create_palette_upgrade_2, 9);
        SPARSE_INT_ARRAY_IDS.put(R.id.create_palette_setting_desc_0, 10);
        SPARSE_INT_ARRAY_IDS.put(R.id.create_palette_setting_desc_1, 11);
        SPARSE_INT_ARRAY_IDS.put(R.id.create_palette_colors, 12);
        SPARSE_INT_ARRAY_IDS.put(R.id.create_palette_label_input, 13);
        SPARSE_INT_ARRAY_IDS.put(R.id.create_palette_upgrade_1, 14);

        SPARSE_INT_ARRAY_IDS.put(R.id.colormixing_setting, 15);
        SPARSE_INT_ARRAY_IDS.put(R.id.colormixing_setting_title, 16);
        SPARSE_INT_ARRAY_IDS.put(R.id.colormixing_setting_container, 17);
        SPARSE_INT_ARRAY_IDS.put(R.id.colormixing_setting_desc_0, 18);
        SPARSE_INT_ARRAY_IDS.put(R.id.colormixing_checkbox, 19);
        SPARSE_INT_ARRAY_IDS.put(R.id.colormixing_checkbox_upgrade, 20);
        SPARSE_INT_ARRAY_IDS.put(R.id.colormixing_setting_desc_1, 21);
        SPARSE_INT_ARRAY_IDS.put(R.id.colormixing_text, 22);
        SPARSE_INT_ARRAY_IDS.put(R.id.colormixing_slider, 23);
        SPARSE_INT_ARRAY_IDS.put(R.id.colormixing_slider_upgrade, 24);

        SPARSE_INT_ARRAY_IDS.put(R.id.all_lights_pitches_setting, 25);
        SPARSE_INT_ARRAY_IDS.put(R.id.all_lights_pitches_setting_title, 26);
        SPARSE_INT_ARRAY_IDS.put(R.id.all_lights_pitches_setting_container, 27);
        SPARSE_INT_ARRAY_IDS.put(R.id.all_lights_pitches_setting_desc, 28);
        SPARSE_INT_ARRAY_IDS.put(R.id.all_lights_pitches_list, 29);
        SPARSE_INT_ARRAY_IDS.put(R.id.all_lights_pitches_upgrade, 30);

        SPARSE_INT_ARRAY_IDS.put(R.id.all_lights_only_setting, 31);
        SPARSE_INT_ARRAY_IDS.put(R.id.all_lights_only_setting_title, 32);
        SPARSE_INT_ARRAY_IDS.put(R.id.all_lights_only_setting_container, 33);
        SPARSE_INT_ARRAY_IDS.put(R.id.all_lights_only_setting_desc_0, 34);
        SPARSE_INT_ARRAY_IDS.put(R.id.all_lights_only_list, 35);
        SPARSE_INT_ARRAY_IDS.put(R.id.all_lights_only_upgrade, 36);
        SPARSE_INT_ARRAY_IDS.put(R.id.all_lights_only_setting_desc_1, 37);
        SPARSE_INT_ARRAY_IDS.put(R.id.all_lights_only_checkbox, 38);
        SPARSE_INT_ARRAY_IDS.put(R.id.all_lights_only_checkbox_upgrade, 39);

        SPARSE_INT_ARRAY_IDS.put(R.id.pitch_classes_filtering_setting, 40);
        SPARSE_INT_ARRAY_IDS.put(R.id.pitch_classes_filtering_setting_title, 41);
        SPARSE_INT_ARRAY_IDS.put(R.id.pitch_classes_filtering_container, 42);
        SPARSE_INT_ARRAY_IDS.put(R.id.pitch_classes_filtering_setting_desc, 43);
        SPARSE_INT_ARRAY_IDS.put(R.id.lights_x_pitch_classes_list, 44);
    }

    /**
     * Trace by number: this listener, numbered 2, is attached to createPaletteButton, and case 2
     * calls savePaletteColor. colorMixingClickListener, numbered 3, sits on colorMixingButton,
     * where case 3 calls updateAllLightsPitches. createPaletteClickListener, numbered 1, sits on
     * createPaletteUpgradeButton, where case 1 calls generatePaletteFromTrackCover.
     */
    public final View.OnClickListener allLightsPitchesClickListener;

    public final View.OnClickListener colorMixingClickListener;

    public final View.OnClickListener createPaletteClickListener;

    public final FrameLayout colorSchemeContainer;


    /**
     * Starts with every bit set and is replaced by 0x4 in the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public PaletteSettingsBindingImpl(DataBindingComponent bindingComponent,
                                      View root) {
        // 45 slots, numbered 0 to 44, the highest slot used in the id map.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 45, null, SPARSE_INT_ARRAY_IDS));
    }

    // Receives the views found once by mapBindings.
    private PaletteSettingsBindingImpl(DataBindingComponent bindingComponent,
                                       View root, Object[] bindings) {
        // One local field: the LiveData registered as field 0 in executeBindings.
        super(bindingComponent, root, 1
                , (MaterialCheckBox) bindings[38]
                , (TextView) bindings[39]
                , (RecyclerView) bindings[35]
                , (FFConstraintLayout) bindings[31]
                , (FFInnerConstraintLayout) bindings[33]
                , (TextView) bindings[34]
                , (TextView) bindings[37]
                , (TextView) bindings[32]
                , (TextView) bindings[36]
                , (RecyclerView) bindings[29]
                , (FFConstraintLayout) bindings[25]
                , (FFInnerConstraintLayout) bindings[27]
                , (TextView) bindings[28]
                , (TextView) bindings[26]
                , (TextView) bindings[30]
                , (Button) bindings[4]
                , (MaterialCheckBox) bindings[19]
                , (TextView) bindings[20]
                , (FFConstraintLayout) bindings[15]
                , (FFInnerConstraintLayout) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[21]
                , (TextView) bindings[16]
                , (Slider) bindings[23]
                , (TextView) bindings[24]
                , (TextView) bindings[22]
                , (MaterialButton) bindings[3]
                , (RecyclerView) bindings[12]
                , (TextInputLayout) bindings[13]
                , (ColorScheme) bindings[2]
                , (MaterialButton) bindings[8]
                , (FFConstraintLayout) bindings[5]
                , (FFInnerConstraintLayout) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[6]
                , (ImageButton) bindings[1]
                , (TextView) bindings[14]
                , (TextView) bindings[9]
                , (RecyclerView) bindings[44]
                , (FFInnerConstraintLayout) bindings[42]
                , (FFConstraintLayout) bindings[40]
                , (TextView) bindings[43]
                , (TextView) bindings[41]
        );
        // Slots 1 to 4 and slot 0 were found by binding tag rather than id, and their tags are
        // cleared after lookup.
        this.colorMixingButton.setTag(null);
        this.createPaletteButton.setTag(null);
        this.createPaletteRoot.setTag(null);
        this.createPaletteUpgradeButton.setTag(null);
        this.colorSchemeContainer = (FrameLayout) bindings[0];
        this.colorSchemeContainer.setTag(null);
        // Lets this binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);

        allLightsPitchesClickListener = new IndexedClickListener(this, 2);
        colorMixingClickListener = new IndexedClickListener(this, 3);
        createPaletteClickListener = new IndexedClickListener(this, 1);
        // Starts the first pass with bit 0x4, which both loads the preview colors and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the palette colors LiveData, is observed; any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPaletteColorsHolder((LiveData<List<Integer>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPaletteColorsHolder(
            LiveData<List<Integer>> ViewModelPaletteColorsHolder, int fieldId) {
        // Field id 0 sets 0x1 so the next pass rereads the LiveData value; other ids report no
        // change.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks of executeBindings, so this one assignment covers both the
            // preview and the listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(LabViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Id 27 is the one setVariable accepts for the view model.
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LabViewModel viewModel = this.viewModel;

        List<Integer> viewModelPaletteColorsHolderGetValue = null;
        LiveData<List<Integer>> viewModelPaletteColorsHolder = null;
        // Any of the three bits rereads the holder: a new value, a new view model or a full
        // rebind.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {

                viewModelPaletteColorsHolder = viewModel.getPaletteColorsHolder();
            }
            // Runs even when the holder is null, so after a view model switch the observation
            // follows the new view model's LiveData.
            updateLiveDataRegistration(0, viewModelPaletteColorsHolder);

            if (viewModelPaletteColorsHolder != null) {

                viewModelPaletteColorsHolderGetValue = (List<Integer>) viewModelPaletteColorsHolder.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ColorScheme colorScheme = createPaletteRoot;
            Intrinsics.checkNotNullParameter(colorScheme, "view");
            // A null value, whether from no view model, no holder or no value yet, leaves the
            // preview showing its earlier colors.
            if (viewModelPaletteColorsHolderGetValue != null) {

                colorScheme.setColorScheme(viewModelPaletteColorsHolderGetValue);
            }
        }
        // Listeners are attached only on a full rebind, not on a view model change; they read the
        // current view model when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.colorMixingButton.setOnClickListener(colorMixingClickListener);

            this.createPaletteButton.setOnClickListener(allLightsPitchesClickListener);

            this.createPaletteUpgradeButton.setOnClickListener(createPaletteClickListener);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Each case reads the view model at click time and does nothing while it is null;
        // positions other than 1 to 3 do nothing.
        switch(position) {
            case 1: {
                boolean viewModelJavaLangObjectNull3 = false;
                LabViewModel viewModel3 = viewModel;

                viewModelJavaLangObjectNull3 = (viewModel3) != (null);
                if (viewModelJavaLangObjectNull3) {

                    viewModel3.generatePaletteFromTrackCover();
                }
                break;
            }
            case 2: {
                boolean viewModelJavaLangObjectNull = false;
                LabViewModel viewModel = this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.savePaletteColor();
                }
                break;
            }
            case 3: {
                boolean viewModelJavaLangObjectNull2 = false;
                LabViewModel viewModel2 = viewModel;

                viewModelJavaLangObjectNull2 = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull2) {

                    viewModel2.updateAllLightsPitches();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 27) {
            setViewModel((LabViewModel) variable);
        } else {
            // Only id 27 is a variable of this layout; any other id is rejected without storing.
            return false;
        }
        return true;
    }
}
