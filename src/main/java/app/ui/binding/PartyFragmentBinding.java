/*
 * Holds the views of the party screen and one bindable view model; a subclass supplies
 * setViewModel and all binding logic. The constructor stores, in final fields, the views the
 * subclass takes from the layout. The getters return many of those fields under names taken from
 * the layout ids, and these differ from the field names. inflate creates the binding from the
 * fragment_party layout without a parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.party.PartyViewModel;
import xyz.fenvonia.flux.party.customviews.ItemsClickableRecyclerView;
import xyz.fenvonia.flux.party.customviews.PaletteButton;
import xyz.fenvonia.flux.party.customviews.StrobeButton;
import xyz.fenvonia.flux.party.customviews.WaveView;

public abstract class PartyFragmentBinding extends ViewDataBinding {

    /**
     * The subclass reads and writes its dirty bits itself and does not use this constant.
     */
    public static final int UNSET = 0;

    /**
     * The subclass attaches the listener that calls refreshPlayerState on the view model.
     */
    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ItemsClickableRecyclerView colorSetList;

    @NonNull
    public final CoordinatorLayout snackbarLayout;

    @NonNull
    public final ImageView maestrifyIcon;

    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final TextView analysisEventText;

    /**
     * A click calls togglePersistentStatus on the view model.
     */
    @NonNull
    public final MaterialButton autoButton;

    @NonNull
    public final ProgressBar analysisSpinner;

    @NonNull
    public final ProgressBar entertainmentPendingSpinner;

    @NonNull
    public final MaterialButton partyModesButton;

    @NonNull
    public final ProgressBar spotifySpinner;

    @NonNull
    public final ImageView dorvivikIcon;

    @NonNull
    public final PaletteButton showColorButton;

    @NonNull
    public final ImageView spotifyConnectIcon;

    /**
     * Its icon follows the player state's paused flag, and a click calls togglePlayPause.
     */
    @NonNull
    public final MaterialButton toggleButton;

    @NonNull
    public final ProgressBar spotifyResyncSpinner;

    /**
     * A click calls skipToNext.
     */
    @NonNull
    public final MaterialButton analysisButton;

    /**
     * A click calls skipToPrevious.
     */
    @NonNull
    public final MaterialButton colorButton;

    /**
     * Its icon follows the player state's repeat mode, and a click calls toggleRepeat.
     */
    @NonNull
    public final MaterialButton skipButton;

    /**
     * Tinted from the player state's shuffling flag; a click calls toggleShuffle.
     */
    @NonNull
    public final MaterialButton resyncButton;

    /**
     * Shows the track artist list joined into one text.
     */
    @NonNull
    public final TextView analysisItemsText;

    /**
     * Shows the track name as plain text.
     */
    @NonNull
    public final TextView pendingText;

    @NonNull
    public final ImageButton startButton;

    /**
     * Receives the strobe flag, which is false when the view model or its value is missing.
     */
    @NonNull
    public final StrobeButton strobeButton;

    @NonNull
    public final ImageView trackCover;

    /**
     * Shows the track name and artists together, so it refreshes when either one changes.
     */
    @NonNull
    public final TextView entertainmentText;

    /**
     * Shows the view model's progress text.
     */
    @NonNull
    public final TextView spotifyText;

    /**
     * Assigned by the subclass setter. Every click handler reads it at click time, so clicks do
     * nothing while it is null.
     */
    @Bindable
    public PartyViewModel mViewModel;

    /**
     * The subclass passes its views by position in exactly this order, so any change to the
     * parameter list must be matched in its super call.
     */
    public PartyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, View clickableWaveview, ImageButton closeColorButton, ItemsClickableRecyclerView colorSetList, ImageButton closeButton, CoordinatorLayout layoutSnackbar, ImageView maestrifyBtn, MotionLayout layout, TextView partyAnalysisEvent, MaterialButton partyAutoBtn, ProgressBar partyAnalysisSpinner, ProgressBar partyEntertainmentPendingSpinner, MaterialButton partyModesBtn, ProgressBar partySpotifySpinner, ImageView dorvivikBtn, PaletteButton showColorButton, ImageView spotifyConnectButton, MaterialButton toggleBtn, ProgressBar spotifyResyncSpinner, MaterialButton analysisBtn, MaterialButton colorBtn, MaterialButton skipBtn, MaterialButton resyncBtn, TextView partyAnalysisStatusItems, TextView partyEntertainmentPendingStatus, ImageButton startBtn, StrobeButton strobeBtn, ImageView trackCover, TextView partyEntertainmentStatus, TextView partySpotifyStatus, WaveView waveview) {
        super(_bindingComponent, _root, _localFieldCount);

        this.colorSetList = colorSetList;
        this.closeButton = closeButton;
        this.snackbarLayout = layoutSnackbar;
        this.maestrifyIcon = maestrifyBtn;
        this.motionLayout = layout;
        this.analysisEventText = partyAnalysisEvent;
        this.autoButton = partyAutoBtn;
        this.analysisSpinner = partyAnalysisSpinner;
        this.entertainmentPendingSpinner = partyEntertainmentPendingSpinner;
        this.partyModesButton = partyModesBtn;
        this.spotifySpinner = partySpotifySpinner;
        this.dorvivikIcon = dorvivikBtn;
        this.showColorButton = showColorButton;
        this.spotifyConnectIcon = spotifyConnectButton;
        this.toggleButton = toggleBtn;
        this.spotifyResyncSpinner = spotifyResyncSpinner;
        this.analysisButton = analysisBtn;
        this.colorButton = colorBtn;
        this.skipButton = skipBtn;
        this.resyncButton = resyncBtn;
        this.analysisItemsText = partyAnalysisStatusItems;
        this.pendingText = partyEntertainmentPendingStatus;
        this.startButton = startBtn;
        this.strobeButton = strobeBtn;
        this.trackCover = trackCover;
        this.entertainmentText = partyEntertainmentStatus;
        this.spotifyText = partySpotifyStatus;
    }

    public abstract void setViewModel(@Nullable PartyViewModel viewModel);

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public TextView getTrackName() { return entertainmentText; }
    public TextView getTrackProgress() { return spotifyText; }
    public MaterialButton getPartyAnalysisSaveBtn() { return autoButton; }
    /**
     * Alias getters return the field on the right, whatever their names say. For example,
     * getForceSpotifyResyncBtn returns closeButton, whose click refreshes the player state, and
     * getSpotifyResume returns toggleButton, which toggles play and pause.
     */
    public ImageButton getForceSpotifyResyncBtn() { return closeButton; }
    public MaterialButton getSpotifyResume() { return toggleButton; }
    public MaterialButton getSpotifySkipPrevious() { return colorButton; }
    public MaterialButton getSpotifySkipNext() { return analysisButton; }
    public MaterialButton getSpotifyToggleShuffle() { return resyncButton; }
    public MaterialButton getSpotifyToggleRepeat() { return skipButton; }
    public ImageView getSpotifyConnectButton() { return spotifyConnectIcon; }
    public ProgressBar getPartySpotifySpinner() { return spotifySpinner; }
    public ImageButton getStartBtn() { return startButton; }
    public ProgressBar getPartyEntertainmentPendingSpinner() { return entertainmentPendingSpinner; }
    public ProgressBar getPartyAnalysisSpinner() { return analysisSpinner; }
    public TextView getPartyAnalysisEvent() { return analysisEventText; }
    public PartyViewModel getViewModel() { return mViewModel; }

    public static PartyFragmentBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and no attaching, the caller must add the returned root view to its
        // own hierarchy.
        return androidx.databinding.DataBindingUtil.inflate(inflater, xyz.fenvonia.flux.R.layout.fragment_party, null, false);
    }
}
