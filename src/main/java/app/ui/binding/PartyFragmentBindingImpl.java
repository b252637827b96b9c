/*
 * Completes the party screen binding. It locates the views in the inflated layout, routes seven
 * button clicks to view model actions, and keeps texts, icons and the strobe button in step with
 * five LiveData values of the view model. Setting the view model, or any change of those LiveData,
 * sets a dirty bit. executeBindings takes and clears the bits under the lock, re-reads and
 * re-registers only the affected LiveData in observer slots 0 to 4, and writes only the views that
 * depend on them. Click listeners are attached on a full rebind and read the view model when
 * clicked.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.party.PartyViewModel;
import app.ui.click.IndexedClickListener;
import xyz.fenvonia.flux.R;

public class PartyFragmentBindingImpl extends PartyFragmentBinding implements IndexedClickListener.ItemClickCallback {

    /**
     * Maps view ids to binding slots 13 to 29. Slots 0 to 12 are located without an id entry, and
     * the constructor clears the tags of exactly those views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.waveview, 13);
        sViewsWithIds.put(R.id.track_cover, 14);
        sViewsWithIds.put(R.id.maestrify_btn, 15);
        sViewsWithIds.put(R.id.dorvivik_btn, 16);
        sViewsWithIds.put(R.id.show_color_btn, 17);
        sViewsWithIds.put(R.id.close_color_btn, 18);
        sViewsWithIds.put(R.id.color_set_list, 19);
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

    public PartyFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 30 slots, one for each view argument of the base constructor, numbered 0 to 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }
    private PartyFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 matches the LiveData slots 0 to 4 used by
        // updateLiveDataRegistration and onFieldChange. Slot 0, the root, becomes motionLayout.
        super(bindingComponent, root, 5
                , (android.view.View) bindings[29]
                , (android.widget.ImageButton) bindings[18]
                , (xyz.fenvonia.flux.party.customviews.ItemsClickableRecyclerView) bindings[19]
                , (android.widget.ImageButton) bindings[5]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[23]
                , (android.widget.ImageView) bindings[15]
                , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
                , (android.widget.TextView) bindings[27]
                , (com.google.android.material.button.MaterialButton) bindings[4]
                , (android.widget.ProgressBar) bindings[26]
                , (android.widget.ProgressBar) bindings[24]
                , (com.google.android.material.button.MaterialButton) bindings[25]
                , (android.widget.ProgressBar) bindings[21]
                , (android.widget.ImageView) bindings[16]
                , (xyz.fenvonia.flux.party.customviews.PaletteButton) bindings[17]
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
        // These thirteen views are the ones taken from slots 0 to 12.
        this.closeButton.setTag(null);
        this.motionLayout.setTag(null);
        this.autoButton.setTag(null);
        this.toggleButton.setTag(null);
        this.analysisButton.setTag(null);
        this.colorButton.setTag(null);
        this.skipButton.setTag(null);
        this.resyncButton.setTag(null);
        this.analysisItemsText.setTag(null);
        this.pendingText.setTag(null);
        this.strobeButton.setTag(null);
        this.entertainmentText.setTag(null);
        this.spotifyText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Each listener is built with the id that onItemClick switches on. The names do not match
        // their buttons: executeBindings puts modesClickListener on toggleButton (id 3,
        // play/pause), colorClickListener on colorButton (id 4, previous) and skipClickListener on
        // skipButton (id 7, repeat).
        this.closeClickListener = new IndexedClickListener(this, 2);
        this.analysisClickListener = new IndexedClickListener(this, 5);
        this.modesClickListener = new IndexedClickListener(this, 3);
        this.skipClickListener = new IndexedClickListener(this, 7);
        this.resyncClickListener = new IndexedClickListener(this, 6);
        this.colorClickListener = new IndexedClickListener(this, 4);
        this.autoClickListener = new IndexedClickListener(this, 1);
        // Sets only 0x40, which every mask in executeBindings includes, so the first pass reads
        // all five LiveData, registers their observers and attaches all seven listeners.
        invalidateAll();
    }



    // callback methods
    @Override
    public final void onItemClick(int position, View view) {
        // Ids map to actions: 1 persistent status, 2 refresh player state, 3 play or pause, 4
        // previous, 5 next, 6 shuffle, 7 repeat. Each case re-reads mViewModel and skips the call
        // while it is null, and an id outside 1 to 7 does nothing.
        switch (position) {
            case 1:
                final PartyViewModel viewModel = mViewModel;
                boolean isApplicable = (viewModel != null);
                if (isApplicable) {
                    viewModel.togglePersistentStatus();
                }
                break;
            case 2:
                final PartyViewModel viewModel1 = mViewModel;
                boolean viewModel1ApplicableNull = (viewModel1 != null);
                if (viewModel1ApplicableNull) {
                    viewModel1.refreshPlayerState();
                }
                break;
            case 3:
                final PartyViewModel viewModel2 = mViewModel;
                boolean viewModel2ApplicableNull = (viewModel2 != null);
                if (viewModel2ApplicableNull) {
                    viewModel2.togglePlayPause();
                }
                break;
            case 4:
                final PartyViewModel viewModel3 = mViewModel;
                boolean viewModel3ApplicableNull = (viewModel3 != null);
                if (viewModel3ApplicableNull) {
                    viewModel3.skipToPrevious();
                }
                break;
            case 5:
                final PartyViewModel viewModel4 = mViewModel;
                boolean viewModel4ApplicableNull = (viewModel4 != null);
                if (viewModel4ApplicableNull) {
                    viewModel4.skipToNext();
                }
                break;
            case 6:
                final PartyViewModel viewModel5 = mViewModel;
                boolean viewModel5ApplicableNull = (viewModel5 != null);
                if (viewModel5ApplicableNull) {
                    viewModel5.toggleShuffle();
                }
                break;
            case 7:
                final PartyViewModel viewModel6 = mViewModel;
                boolean viewModel6ApplicableNull = (viewModel6 != null);
                if (viewModel6ApplicableNull) {
                    viewModel6.toggleRepeat();
                }
                break;
        }
    }

    public final View.OnClickListener closeClickListener;
    public final View.OnClickListener analysisClickListener;
    public final View.OnClickListener modesClickListener;
    public final View.OnClickListener skipClickListener;
    public final View.OnClickListener resyncClickListener;
    public final View.OnClickListener colorClickListener;
    public final View.OnClickListener autoClickListener;

    @Override
    public void executeBindings() {
        // Copies and zeroes the bits in one locked step. A change that arrives during the update
        // therefore sets a fresh bit for the next pass and is not wiped by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean viewModelStrobeEnabledGetValue = false;
        Boolean viewModelStrobeEnabledValue = null;
        String viewModelProgressTextGetValue = null;
        boolean playerStateIsPaused = false;
        java.util.List<String> viewModelTrackArtistsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<String>> viewModelTrackArtists = null;
        int playerStateRepeatMode = 0;
        androidx.lifecycle.LiveData<app.player.model.PlayerInfo> viewModelPlayerState = null;
        app.party.PartyViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<Boolean> viewModelStrobeEnabled = null;
        java.lang.String viewModelTrackNameGetValue = null;
        app.player.model.PlayerInfo playerStateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTrackName = null;
        boolean playerStateIsShuffling = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelProgressText = null;

        // 0x7f is the union of all bits: 0x1 strobe, 0x2 progress text, 0x4 player state, 0x8
        // artists, 0x10 track name, 0x20 view model, 0x40 full rebind. Each inner mask adds 0x20
        // and 0x40 to its own LiveData bit.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.strobeEnabled
                    viewModelStrobeEnabled = viewModel.strobeEnabled;
                }
                // Registers the LiveData now held by the view model in slot 0, or null when there
                // is no view model, so the observer moves to the current object whenever the view
                // model is replaced.
                updateLiveDataRegistration(0, viewModelStrobeEnabled);


                // With no LiveData or a null value, safeUnbox turns the null Boolean into false.
                if (viewModelStrobeEnabled != null) {
                    // read viewModel.strobeEnabled.getValue()
                    viewModelStrobeEnabledValue = viewModelStrobeEnabled.getValue();
                }
                // read ViewDataBinding.safeUnbox(viewModel.strobeEnabled.getValue())
                viewModelStrobeEnabledGetValue = ViewDataBinding.safeUnbox(viewModelStrobeEnabledValue);
            }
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
                // Slot 2 is the one onFieldChange treats as player state; the mask 0x64 here and
                // at the button updates below must stay equal so the three icons use fresh values.
                updateLiveDataRegistration(2, viewModelPlayerState);


                if (viewModelPlayerState != null) {
                    // read viewModel.playerState.getValue()
                    playerStateGetValue = viewModelPlayerState.getValue();
                }

                // With no player state, repeat mode stays 0 and both flags stay false, and these
                // defaults are still written to the three buttons below.
                if (playerStateGetValue != null) {
                    // read viewModel.playerState.getValue().repeatMode
                    playerStateRepeatMode = playerStateGetValue.repeatMode;
                    // read viewModel.playerState.getValue().isPaused
                    playerStateIsPaused = playerStateGetValue.isPaused;
                    // read viewModel.playerState.getValue().isShuffling
                    playerStateIsShuffling = playerStateGetValue.isShuffling;
                }
            }
            // Artists and name are read together because entertainmentText needs both, so a change
            // to either one (0x8 or 0x10) re-reads both.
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
        // Only a full rebind re-attaches listeners. A new view model (0x20) needs none, because
        // the listeners read mViewModel on each click.
        if ((dirtyFlags & 0x40L) != 0) {

            this.closeButton.setOnClickListener(this.closeClickListener);
            this.autoButton.setOnClickListener(this.autoClickListener);
            this.toggleButton.setOnClickListener(this.modesClickListener);
            this.analysisButton.setOnClickListener(this.analysisClickListener);
            this.colorButton.setOnClickListener(this.colorClickListener);
            this.skipButton.setOnClickListener(this.skipClickListener);
            this.resyncButton.setOnClickListener(this.resyncClickListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            app.flux.util.FluxUtilsKt.setPlayPauseIcon(this.toggleButton, playerStateIsPaused);
            app.flux.util.FluxUtilsKt.setRepeatMode(this.skipButton, playerStateRepeatMode);
            app.flux.util.FluxUtilsKt.tintButton(this.resyncButton, playerStateIsShuffling);
        }
        // Reacts to artists only, since this text does not use the track name.
        if ((dirtyFlags & 0x68L) != 0) {

            app.flux.util.FluxUtilsKt.setJoinedText(this.analysisItemsText, viewModelTrackArtistsGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pendingText, viewModelTrackNameGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.strobeButton.setStrobeEnabled(viewModelStrobeEnabledGetValue);
        }
        // Example: a track name update sets 0x10. The dirty value 0x10 passes 0x78 and 0x70, so
        // pendingText and entertainmentText are written, while analysisItemsText (0x68) and the
        // player state icons (0x64) are skipped.
        if ((dirtyFlags & 0x78L) != 0) {

            app.flux.util.FluxUtilsKt.setArtistsText(this.entertainmentText, viewModelTrackNameGetValue, viewModelTrackArtistsGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.spotifyText, viewModelProgressTextGetValue);
        }
    }

    /**
     * Dirty flags of the pending bindings.
     */
    public long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this){
            // Assigns rather than ORs; dropping the other pending bits is harmless because 0x40
            // already selects every update.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Stays true from any setter or LiveData change until executeBindings zeroes the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so each case must match
        // the slot used in executeBindings. Returning true reports that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStrobeEnabled((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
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
    private boolean onChangeViewModelStrobeEnabled(androidx.lifecycle.LiveData<Boolean> ViewModelStrobeEnabled, int fieldId) {
        // Only fieldId 0 marks the slot dirty; any other id reports no change.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelProgressText(androidx.lifecycle.LiveData<java.lang.String> ViewModelProgressText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelPlayerState(androidx.lifecycle.MediatorLiveData ViewModelPlayerState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Sets 0x4, which executeBindings uses to re-read the player state and redraw the
            // play/pause, repeat and shuffle buttons.
            this.mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeViewModelTrackArtists(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ViewModelTrackArtists, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeViewModelTrackName(androidx.lifecycle.LiveData<java.lang.String> ViewModelTrackName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.mDirtyFlags |= 0x10L;
        }
        return true;
    }
    @Override
    public void setViewModel(@Nullable PartyViewModel ViewModel) {
        // Sets 0x20, which every value mask includes, so the next pass re-reads all five LiveData
        // and re-registers their observers against the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Id 27 is the same id that setVariable routes to setViewModel.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 27) {
            setViewModel((PartyViewModel) variable);
        } else {
            // Any id other than 27 is reported as not handled.
            return false;
        }
        return true;
    }
}
