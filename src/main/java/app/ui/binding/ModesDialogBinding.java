/*
 * Holds the track-modes dialog's radio group, two radio buttons and upgrade text for
 * TrackModesDialogBindingImpl to fill; inflate builds it with no parent and unattached, ready to
 * serve as dialog content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ModesDialogBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    public final RadioButton radioOne;
    public final RadioButton radioTwo;
    public final RadioGroup radioGroup;
    public final TextView titleText;

    /**
     * text1 is accepted but kept in no field; radioButton1 becomes radioOne, returned by
     * getTrackModeChill, and radioButton2 becomes radioTwo, returned by getTrackModeDefault.
     */
    public ModesDialogBinding(Object obj, View container, int index, TextView text1, RadioButton radioButton1, RadioButton radioButton2, RadioGroup group, TextView text2) {
        super(obj, container, index);
        this.radioOne = radioButton1;
        this.radioTwo = radioButton2;
        this.radioGroup = group;
        this.titleText = text2;
    }

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public RadioButton getTrackModeDefault() { return radioTwo; }
    public RadioButton getTrackModeChill() { return radioOne; }
    public TextView getTrackModesUpgrade() { return titleText; }

    public static ModesDialogBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, xyz.fenvonia.flux.R.layout.dialog_party_modes_select, null, false);
    }
}
