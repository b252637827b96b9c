/*
 * Binds one track row: a TextView shows a TrackSummary's name and artists, and a Button passes the
 * track's id to a listener held in a StringListenerHolder. Setting either model ORs a bit into
 * mDirtyFlags and requests a rebind; executeBindings takes the bits under the lock, rewrites the
 * text only for bits 0x2 and 0x4, and attaches the click listener only on a full invalidation. No
 * LiveData is observed, so the row changes only when a model is set again.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.click.IndexedClickListener;
import app.flux.util.FluxUtilsKt;
import app.dorvivik.database.TrackSummary;
import app.dorvivik.exclusions.ui.StringListenerHolder;
import xyz.fenvonia.flux.R;

public class PlaylistItemBinding extends ButtonLabelBinding implements IndexedClickListener.ItemClickCallback {
    @NonNull
    public final ConstraintLayout mboundView0;
    public final View.OnClickListener clickCallback1;

    // views bound here
    public final android.widget.TextView trackSummary;
    public final android.widget.Button startButton;

    // things to invalidate: 2 - 0x4L
    // dirty flag = 7 - 0x7L
    public PlaylistItemBinding(@Nullable androidx.databinding.DataBindingComponent meta, @NonNull View root) {
        // Three slots and no id table: slot 0 is the root ConstraintLayout, 1 the text and 2 the
        // button, cast in that order by the private constructor.
        this(meta, root, androidx.databinding.ViewDataBinding.mapBindings(meta, root, 3, null, null));
    }
    private PlaylistItemBinding(androidx.databinding.DataBindingComponent meta, View root, Object[] bindings) {
        // 0 LiveData slots, which is why onFieldChange has no cases and always returns false.
        super(meta, root, 0
                , (android.widget.Button) bindings[2]
                , (android.widget.TextView) bindings[1]
                );
        this.trackSummary = (android.widget.TextView) bindings[1];
        this.startButton = (android.widget.Button) bindings[2];
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.startButton.setTag(null);
        this.trackSummary.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.clickCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is in both masks executeBindings tests, so it both attaches the listener and
            // fills the text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLabelModel(@Nullable StringListenerHolder LabelModel) {
        this.mLabelModel = LabelModel;
        synchronized(this) {
            // Bit 0x1 reaches neither mask, so a new label model changes no view; the click
            // handler reads mLabelModel when pressed. Id 4 is the one setVariable maps to this
            // setter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }
    @Override
    public void setStateModel(@Nullable TrackSummary StateModel) {
        this.mStateModel = StateModel;
        synchronized(this) {
            // 0x2 is in mask 0x6, so the text is rebuilt from the new summary; id 24 matches
            // setVariable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock leaves a setter call made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateModelName = null;
        TrackSummary stateModel = mStateModel;
        java.util.List<java.lang.String> stateModelArtists = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null stateModel leaves name and artists null, and both nulls are passed to
                // setByText.
                if (stateModel != null) {
                    // read stateModel.name
                    stateModelName = stateModel.name;
                    // read stateModel.artists
                    stateModelArtists = stateModel.artists;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached once; it needs no rebinding because it reads both models at click time.
            this.startButton.setOnClickListener(clickCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            FluxUtilsKt.setByText(this.trackSummary, stateModelName, stateModelArtists);
        }
    }
    // Listener Stub Implementations
    // callback impls
    private void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // labelModel
        StringListenerHolder labelModel = mLabelModel;
        // stateModel
        TrackSummary stateModel = mStateModel;
        // labelModel != null
        boolean labelModelJavaLangObjectNull = false;
        // stateModel != null
        boolean stateModelJavaLangObjectNull = false;



        // Both models are copied to locals first; if either is null the press does nothing,
        // otherwise the current label model's listener receives stateModel.id.
        labelModelJavaLangObjectNull = (labelModel) != (null);
        stateModelJavaLangObjectNull = (stateModel) != (null);
        if (labelModelJavaLangObjectNull && stateModelJavaLangObjectNull) {
            labelModel.listener.invoke(stateModel.id);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): labelModel
        flag 1 (0x2L): stateModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Every click reaches the single handler, whatever sourceId is.
        _internalCallbackOnItemClick(sourceId , callbackArg_0);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 4) {
            // A value of the wrong type throws ClassCastException; any id other than 4 or 24
            // returns false.
            setLabelModel((StringListenerHolder) variable);
        } else if (variableId == 24) {
            setStateModel((TrackSummary) variable);
        } else {
            return false;
        }
        return true;
    }
}
