/*
 * Declares the two views and two bindable variables for the track list row, leaving the setters to
 * a subclass. inflate builds the binding from the list_item_track layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.dorvivik.database.TrackSummary;
import app.dorvivik.exclusions.ui.StringListenerHolder;

public abstract class ButtonLabelBinding extends ViewDataBinding {
    public static final int UNSET = 0;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView statusText;

    @Bindable
    public StringListenerHolder mLabelModel;

    @Bindable
    public TrackSummary mStateModel;

    /**
     * Keeps the two views the subclass maps from the layout; the local field count goes to
     * ViewDataBinding unchanged.
     */
    public ButtonLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.statusText = statusText;
    }

    public abstract void setLabelModel(@Nullable StringListenerHolder labelModel);

    public abstract void setStateModel(@Nullable TrackSummary stateModel);

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public StringListenerHolder getLabelModel() { return mLabelModel; }
    /**
     * These getters only return the fields; the abstract setters implemented elsewhere assign
     * them.
     */
    public TrackSummary getStateModel() { return mStateModel; }

    public static ButtonLabelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The return type is inferred from this method, so the binding produced for
        // list_item_track must be a ButtonLabelBinding, or the assignment fails at run time.
        return androidx.databinding.DataBindingUtil.inflate(inflater, xyz.fenvonia.flux.R.layout.list_item_track, parent, attachToParent);
    }
}
