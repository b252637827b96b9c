/*
 * Binds the party screen's MotionLayout to a PartyViewModel. Five LiveData values (strobe flag,
 * progress text, player state, track artists and track name) are observed, and seven buttons
 * forward clicks to view-model actions. Each change ORs one bit into mDirtyFlags and asks for a
 * rebind; executeBindings then takes and clears the bits under the lock and refreshes only the
 * views whose masks overlap them. Bit 0x20 (a new view model) and bit 0x40 (full invalidation) are
 * in every value mask, so either one re-reads everything, and only 0x40 also attaches the click
 * listeners. Clicks come back through onItemClick, which dispatches on the listener's index.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.click.IndexedClickListener;
import app.flux.util.FluxUtilsKt;
import app.party.PartyViewModel;
import app.player.model.PlayerInfo;
import xyz.fenvonia.flux.R;

public class PartyBinding extends PartyFragmentBinding implements IndexedClickListener.ItemClickCallback {
    /**
     * Maps layout view ids to slots 13 to 29 of the array mapBindings fills; the views in slots 0
     * to 12 are not listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.waveview, 13);
        sViewsWithIds.put(R.id.track_cover, 14);
        sViewsWithIds.put(R.id.show_color_btn, 15);
        sViewsWithIds.put(R.id.close_color_btn, 16);
        sViewsWithIds.put(R.id.color_set_list, 17);
        sViewsWithIds.put(R.id.maestrify_btn, 18);
        sViewsWithIds.put(R.id.dorvivik_btn, 19);
        sViewsWithIds.put(R.id.spotify_connect_button, 20);
        sViewsWithIds.put(R.id.party_spotify_spinner, 21);
        sViewsWithIds.put(R.id.start_btn, 22);
        sViewsWithIds.put(R.id.layout_snackbar, 23);
        sViewsWithIds.put(R.id.party_entertainment_pending_spinner, 24);
        sViewsWithIds.put(R.id.party_modes_btn, 25);
        sViewsWithIds.put(R.id.party_analysis_spinner, 26);
        sViewsWithIds.put(R.id.party_analysis_event, 27);
        sViewsWithIds.put(R.id.spotify_resync_spinner, 28);
        sViewsWithIds.put(R.id.clickable_waveview, 29);
    }

    /**
     * Each listener carries its index (1 to 7) back to onItemClick; the field suffix equals that
     * index, not the button it is attached to.
     */
    public final View.OnClickListener clickCallback6;
    public final View.OnClickListener clickCallback2;
    public final View.OnClickListener clickCallback3;
    public final View.OnClickListener clickCallback4;
    public final View.OnClickListener clickCallback7;
    public final View.OnClickListener clickCallback5;
    public final View.OnClickListener clickCallback1;

    // views bound here without an id
    public final com.google.android.material.button.MaterialButton mboundView1;
    public final com.google.android.material.button.MaterialButton mboundView2;
    public final com.google.android.material.button.MaterialButton mboundView3;
    public final com.google.android.material.button.MaterialButton mboundView4;
    public final com.google.android.material.button.MaterialButton mboundView5;
    public final com.google.android.material.button.MaterialButton mboundView6;
    /**
     * These four text views, like the six buttons above them, are the same objects the superclass
     * receives; the fields give them the names executeBindings writes to.
     */
    public final android.widget.TextView newItems;
    public final android.widget.TextView normalPendingText;
    public final android.widget.TextView trackInfo;
    public final android.widget.TextView spotifyStatusText;

    // things to invalidate: 7 - 0x40L
    // dirty flag = 127 - 0x7fL
    public PartyBinding(@Nullable androidx.databinding.DataBindingComponent meta, @NonNull View root) {
        // mapBindings walks root and fills a 30-slot array, using sViewsWithIds for slots 13 to
        // 29; the private constructor then casts each slot, so a layout whose views do not match
        // these types fails with ClassCastException here.
        this(meta, root, androidx.databinding.ViewDataBinding.mapBindings(meta, root, 30, null, sViewsWithIds));
    }
    private PartyBinding(androidx.databinding.DataBindingComponent meta, View root, Object[] bindings) {
        // 5 is the number of LiveData slots this binding can observe, matching localFieldId 0 to 4
        // in onFieldChange and in updateLiveDataRegistration.
        super(meta, root, 5
                , (android.view.View) bindings[29]
                , (android.widget.ImageButton) bindings[16]
                , (xyz.fenvonia.flux.party.customviews.ItemsClickableRecyclerView) bindings[17]
                , (android.widget.ImageButton) bindings[5]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[23]
                , (android.widget.ImageView) bindings[18]
                , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
                , (android.widget.TextView) bindings[27]
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (android.widget.ProgressBar) bindings[26]
                , (android.widget.ProgressBar) bindings[24]
                , (com.google.android.material.button.MaterialButton) bindings[25]
                , (android.widget.ProgressBar) bindings[21]
                , (android.widget.ImageView) bindings[19]
                , (xyz.fenvonia.flux.party.customviews.PaletteButton) bindings[15]
                , (android.widget.ImageView) bindings[20]
                , (com.google.android.material.button.MaterialButton) bindings[6]
                , (android.widget.ProgressBar) bindings[28]
                , (com.google.android.material.button.MaterialButton) bindings[8]
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (com.google.android.material.button.MaterialButton) bindings[10]
                , (com.google.android.material.button.MaterialButton) bindings[9]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.ImageButton) bindings[22]
                , (xyz.fenvonia.flux.party.customviews.StrobeButton) bindings[3]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (xyz.fenvonia.flux.party.customviews.WaveView) bindings[13]
                );
        // bindings[4] is passed to the superclass above and also stored here as mboundView1; the
        // other five buttons are duplicated the same way, in slot order 6, 8, 7, 10, 9.
        this.mboundView1 = (com.google.android.material.button.MaterialButton) bindings[4];
        this.mboundView2 = (com.google.android.material.button.MaterialButton) bindings[6];
        this.mboundView3 = (com.google.android.material.button.MaterialButton) bindings[8];
        this.mboundView4 = (com.google.android.material.button.MaterialButton) bindings[7];
        this.mboundView5 = (com.google.android.material.button.MaterialButton) bindings[10];
        this.mboundView6 = (com.google.android.material.button.MaterialButton) bindings[9];
        this.newItems = (android.widget.TextView) bindings[12];
        this.normalPendingText = (android.widget.TextView) bindings[11];
        this.trackInfo = (android.widget.TextView) bindings[1];
        this.spotifyStatusText = (android.widget.TextView) bindings[2];
        // Clears the plain tag on each bound view after mapping; the binding itself is kept under
        // the separate R.id.dataBinding key on root.
        this.closeButton.setTag(null);
        this.motionLayout.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
        this.mboundView5.setTag(null);
        this.mboundView6.setTag(null);
        this.newItems.setTag(null);
        this.normalPendingText.setTag(null);
        this.strobeButton.setTag(null);
        this.trackInfo.setTag(null);
        this.spotifyStatusText.setTag(null);
        // Storing the binding on root under R.id.dataBinding lets a later lookup from the root
        // view return this same instance.
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.clickCallback6 = new IndexedClickListener(this, 6);
        this.clickCallback2 = new IndexedClickListener(this, 2);
        this.clickCallback3 = new IndexedClickListener(this, 3);
        this.clickCallback4 = new IndexedClickListener(this, 4);
        this.clickCallback7 = new IndexedClickListener(this, 7);
        this.clickCallback5 = new IndexedClickListener(this, 5);
        this.clickCallback1 = new IndexedClickListener(this, 1);
        // Schedules the first full bind; until this call mDirtyFlags still holds its all-ones
        // initializer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x40 is in every mask executeBindings tests, so this one
            // bit forces all values to be re-read and all listeners to be reattached.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one added while a bind was running, means another
            // executeBindings pass is owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PartyViewModel ViewModel) {
        // The field is written before the flag is raised, so the rebind that follows reads the new
        // view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 sits in masks 0x61, 0x62, 0x64 and 0x78, so a new view model re-registers all
            // five LiveData observers and re-reads their values, but leaves the click listeners
            // alone.
            mDirtyFlags |= 0x20L;
        }
        // 27 is the id setVariable routes back to this setter.
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 strobe, 1 progress text,
        // 2 player state, 3 artists, 4 track name. A true result lets the library schedule a
        // rebind; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStrobeEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelProgressText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPlayerState((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelTrackArtists((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 4 :
                return onChangeViewModelTrackName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // field id 0 means every property of the observed object changed
    private boolean onChangeViewModelStrobeEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelStrobeEnabled, int fieldId) {
        // Other field ids are ignored, so only a change to the whole LiveData value raises bit
        // 0x1, which mask 0x61 turns into a strobeButton update.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * Sets bit 0x2, which mask 0x62 picks up to refresh spotifyStatusText.
     */
    private boolean onChangeViewModelProgressText(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    /**
     * Sets bit 0x4; mask 0x64 then re-reads paused, repeat and shuffle state for the three player
     * buttons.
     */
    private boolean onChangeViewModelPlayerState(androidx.lifecycle.MediatorLiveData ViewModelPlayerState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    /**
     * Sets bit 0x8; mask 0x78 re-reads artists and name together, and mask 0x68 refreshes
     * newItems.
     */
    private boolean onChangeViewModelTrackArtists(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ViewModelTrackArtists, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    /**
     * Sets bit 0x10: traced through the masks, 0x78 refreshes trackInfo and 0x70 refreshes
     * normalPendingText, while 0x68 & 0x10 is 0, so newItems keeps its text.
     */
    private boolean onChangeViewModelTrackName(androidx.lifecycle.LiveData<java.lang.String> ViewModelTrackName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        // Reading and clearing the flags in one locked step means a change arriving during this
        // pass sets fresh bits and is handled by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or a LiveData value is
        // null: null text, repeat mode 0, and false for paused, shuffling and strobe.
        java.lang.String viewModelProgressTextGetValue = null;
        int viewModelPlayerStateRepeatMode = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelStrobeEnabled = null;
        java.lang.Boolean viewModelStrobeEnabledGetValue = null;
        boolean viewModelStrobeEnabledUnboxed = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressText = null;
        androidx.lifecycle.LiveData<PlayerInfo> viewModelPlayerState = null;
        PartyViewModel viewModel = mViewModel;
        boolean viewModelPlayerStateIsShuffling = false;
        boolean viewModelPlayerStateIsPaused = false;
        java.lang.String viewModelTrackNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTrackName = null;
        java.util.List<java.lang.String> viewModelTrackArtistsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> viewModelTrackArtists = null;
        PlayerInfo viewModelPlayerStateGetValue = null;

        // 0x7f covers every bit, so this block runs on any change; each inner mask is one value's
        // bit plus 0x20 and 0x40, e.g. 0x61 = 0x40 | 0x20 | 0x1.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.strobeEnabled
                        viewModelStrobeEnabled = viewModel.strobeEnabled;
                    }
                // Registration runs even when viewModelStrobeEnabled is null, so slot 0 always
                // follows whatever LiveData the current view model holds.
                updateLiveDataRegistration(0, viewModelStrobeEnabled);


                    if (viewModelStrobeEnabled != null) {
                        // read viewModel.strobeEnabled.getValue()
                        viewModelStrobeEnabledGetValue = viewModelStrobeEnabled.getValue();
                    }
                    // a missing value counts as false
                    viewModelStrobeEnabledUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStrobeEnabledGetValue);
            }
            // 0x62 = 0x40 | 0x20 | 0x2, the progress-text bit.
            if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progressText
                        viewModelProgressText = viewModel.progressText;
                    }
                updateLiveDataRegistration(1, viewModelProgressText);


                    if (viewModelProgressText != null) {
                        // read viewModel.progressText.getValue()
                        viewModelProgressTextGetValue = viewModelProgressText.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.playerState
                        viewModelPlayerState = viewModel.playerState;
                    }
                // The MediatorLiveData is observed as a whole, so any new PlayerInfo value
                // refreshes all three fields read from it.
                updateLiveDataRegistration(2, viewModelPlayerState);


                    if (viewModelPlayerState != null) {
                        // read viewModel.playerState.getValue()
                        viewModelPlayerStateGetValue = viewModelPlayerState.getValue();
                    }

                    // A null PlayerInfo leaves the defaults, so the player buttons show the
                    // unpaused, repeat-mode-0, not-shuffling state.
                    if (viewModelPlayerStateGetValue != null) {
                        // read viewModel.playerState.getValue().repeatMode
                        viewModelPlayerStateRepeatMode = viewModelPlayerStateGetValue.repeatMode;
                        // read viewModel.playerState.getValue().isPaused
                        viewModelPlayerStateIsPaused = viewModelPlayerStateGetValue.isPaused;
                        // read viewModel.playerState.getValue().isShuffling
                        viewModelPlayerStateIsShuffling = viewModelPlayerStateGetValue.isShuffling;
                    }
            }
            // Artists and track name share a block because trackInfo needs both; a change to
            // either re-reads and re-registers the two of them.
            if ((dirtyFlags & 0x78L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.trackArtists
                        viewModelTrackArtists = viewModel.trackArtists;
                        // read viewModel.trackName
                        viewModelTrackName = viewModel.trackName;
                    }
                updateLiveDataRegistration(3, viewModelTrackArtists);
                updateLiveDataRegistration(4, viewModelTrackName);


                    if (viewModelTrackArtists != null) {
                        // read viewModel.trackArtists.getValue()
                        viewModelTrackArtistsGetValue = viewModelTrackArtists.getValue();
                    }

                    if (viewModelTrackName != null) {
                        // read viewModel.trackName.getValue()
                        viewModelTrackNameGetValue = viewModelTrackName.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {

            // Listeners are attached only on a full invalidation (0x40), not on view-model
            // changes, since they read mViewModel at click time. Wiring: closeButton 2,
            // mboundView1 1, mboundView2 3, mboundView3 5, mboundView4 4, mboundView5 7,
            // mboundView6 6.
            this.closeButton.setOnClickListener(clickCallback2);
            this.mboundView1.setOnClickListener(clickCallback1);
            this.mboundView2.setOnClickListener(clickCallback3);
            this.mboundView3.setOnClickListener(clickCallback5);
            this.mboundView4.setOnClickListener(clickCallback4);
            this.mboundView5.setOnClickListener(clickCallback7);
            this.mboundView6.setOnClickListener(clickCallback6);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Each button's look comes from the PlayerInfo field its own click changes:
            // mboundView2 shows play/pause (index 3), mboundView5 the repeat mode (index 7),
            // mboundView6 the shuffle tint (index 6).
            FluxUtilsKt.setPlayPauseIcon(this.mboundView2, viewModelPlayerStateIsPaused);
            FluxUtilsKt.setRepeatMode(this.mboundView5, viewModelPlayerStateRepeatMode);
            FluxUtilsKt.tintButton(this.mboundView6, viewModelPlayerStateIsShuffling);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // newItems shows the artists list through setJoinedText; a track-name change alone
            // does not reach this mask.
            FluxUtilsKt.setJoinedText(this.newItems, viewModelTrackArtistsGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // normalPendingText shows the track name, and receives null when there is no view
            // model or no value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.normalPendingText, viewModelTrackNameGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // strobeButton is a superclass field; only mask 0x61 reaches it.
            this.strobeButton.setStrobeEnabled(viewModelStrobeEnabledUnboxed);
        }
        if ((dirtyFlags & 0x78L) != 0) {

            // trackInfo combines name and artists, which is why its mask 0x78 holds both bits 0x8
            // and 0x10.
            FluxUtilsKt.setArtistsText(this.trackInfo, viewModelTrackNameGetValue, viewModelTrackArtistsGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // spotifyStatusText follows progressText and nothing else.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.spotifyStatusText, viewModelProgressTextGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    private void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        PartyViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local, so the null check and the call use the same object
        // even if setViewModel runs in between; with no view model the click is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Reached from index 1, the listener on mboundView1.
            viewModel.togglePersistentStatus();
        }
    }
    private void _internalCallbackOnItemClick0(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        PartyViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Reached from index 2, the listener on closeButton.
            viewModel.refreshPlayerState();
        }
    }
    private void _internalCallbackOnItemClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        PartyViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Reached from index 3, the listener on mboundView2, whose icon follows isPaused.
            viewModel.togglePlayPause();
        }
    }
    private void _internalCallbackOnItemClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        PartyViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Reached from index 4, the listener on mboundView4.
            viewModel.skipToPrevious();
        }
    }
    private void _internalCallbackOnItemClick3(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        PartyViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Reached from index 5, the listener on mboundView3.
            viewModel.skipToNext();
        }
    }
    private void _internalCallbackOnItemClick4(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        PartyViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Reached from index 6, the listener on mboundView6, whose tint follows isShuffling.
            viewModel.toggleShuffle();
        }
    }
    private void _internalCallbackOnItemClick5(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        PartyViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Reached from index 7, the listener on mboundView5, whose look follows repeatMode.
            viewModel.toggleRepeat();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.strobeEnabled
        flag 1 (0x2L): viewModel.progressText
        flag 2 (0x4L): viewModel.playerState
        flag 3 (0x8L): viewModel.trackArtists
        flag 4 (0x10L): viewModel.trackName
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
    //end
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Switches on the index the IndexedClickListener was built with; the helper suffixes are
        // offset from these indexes, so follow this switch, and an index outside 1 to 7 does
        // nothing.
        switch(sourceId) {
            case 2: {
                _internalCallbackOnItemClick0(sourceId , callbackArg_0);
                break;
            }
            case 3: {
                _internalCallbackOnItemClick1(sourceId , callbackArg_0);
                break;
            }
            case 4: {
                _internalCallbackOnItemClick2(sourceId , callbackArg_0);
                break;
            }
            case 5: {
                _internalCallbackOnItemClick3(sourceId , callbackArg_0);
                break;
            }
            case 6: {
                _internalCallbackOnItemClick4(sourceId , callbackArg_0);
                break;
            }
            case 7: {
                _internalCallbackOnItemClick5(sourceId , callbackArg_0);
                break;
            }
            case 1: {
                _internalCallbackOnItemClick(sourceId , callbackArg_0);
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 27) {
            // A value that is not a PartyViewModel throws ClassCastException; null is accepted
            // and, through bit 0x20, resets every view to its default.
            setViewModel((PartyViewModel) variable);
        } else {
            // False tells the caller this binding has no variable with that id.
            return false;
        }
        return true;
    }
}
