/*
 * Declares the views and the two bindable view models of the connectivity fragment layout, and
 * leaves the abstract setters to a subclass. The constructor receives every resolved view in slot
 * order and keeps a subset of them as fields. Callers reach those fields through getters whose
 * names differ from the field names. The static inflate method creates the binding detached from
 * any parent. The view models are read back as they were set, which is null until they are
 * assigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.hue.HueViewModel;
import spotify.viewmodel.SpotifyViewModel;

public abstract class HomeBindingBase extends ViewDataBinding {

    public static final int DEFAULT_ID;
    /**
     * Read back through getPartyState.
     */
    @Bindable
    public HueViewModel mHueViewModel;
    /**
     * Read back through getHomeViewModel.
     */
    @Bindable
    public SpotifyViewModel mHomeViewModel;
    @NonNull
    public final RecyclerView mPartyList;
    @NonNull
    public final TextView mHeaderTitle;
    @NonNull
    public final TextView mHeaderSubtitle;
    @NonNull
    public final MaterialButton mSpotifyButton;
    @NonNull
    public final ProgressBar mSpotifyProgress;
    @NonNull
    public final TextView mHueTitle;
    @NonNull
    public final MaterialButton mUpgradeButton;
    @NonNull
    public final ProgressBar mUpgradeProgress;
    @NonNull
    public final TextView mPartyCount;
    @NonNull
    public final TextView mPremiumDesc;
    @NonNull
    public final TextView mPremiumPrice;
    @NonNull
    public final TextView mFeedbackTitle;
    @NonNull
    public final RecyclerView mFeedbackList;
    @NonNull
    public final TextView mFeedbackEmpty;
    @NonNull
    public final EditText mSearchField;
    @NonNull
    public final TextView mSearchHint;
    @NonNull
    public final MotionLayout mMotionLayout;
    @NonNull
    public final TextView mScrollHint;
    @NonNull
    public final ImageView mLogo;
    @NonNull
    public final TextView mVersionText;
    @NonNull
    public final TextView mAppName;
    @NonNull
    public final MaterialButton mWhatsNewButton;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Parameters arrive in the fixed order the subclass passes them, and only the views that have
     * fields are stored. Inserting a parameter shifts every later argument at the call site.
     */
    public HomeBindingBase(final Object bindingComponent, final View root, final int n, final RecyclerView mPartyList, final TextView mHeaderTitle, final TextView mHeaderSubtitle, final MaterialButton mSpotifyButton, final ConstraintLayout constraintLayout, final ProgressBar mSpotifyProgress, final TextView mHueTitle, final TextView textView, final TextView textView2, final TextView textView3, final MaterialButton mUpgradeButton, final ConstraintLayout constraintLayout2, final ProgressBar mUpgradeProgress, final TextView mPartyCount, final TextView textView4, final TextView mPremiumDesc, final TextView mPremiumPrice, final LinearLayout linearLayout, final TextView mFeedbackTitle, final RecyclerView mFeedbackList, final TextView mFeedbackEmpty, final ConstraintLayout constraintLayout3, final EditText mSearchField, final TextView textView5, final TextView mSearchHint, final MotionLayout mMotionLayout, final TextView mScrollHint, final ImageView mLogo, final NestedScrollView nestedScrollView, final ConstraintLayout constraintLayout4, final TextView mVersionText, final TextView mAppName, final MaterialButton mWhatsNewButton) {
        super(bindingComponent, root, n);
        this.mPartyList = mPartyList;
        this.mHeaderTitle = mHeaderTitle;
        this.mHeaderSubtitle = mHeaderSubtitle;
        this.mSpotifyButton = mSpotifyButton;
        this.mSpotifyProgress = mSpotifyProgress;
        this.mHueTitle = mHueTitle;
        this.mUpgradeButton = mUpgradeButton;
        this.mUpgradeProgress = mUpgradeProgress;
        this.mPartyCount = mPartyCount;
        this.mPremiumDesc = mPremiumDesc;
        this.mPremiumPrice = mPremiumPrice;
        this.mFeedbackTitle = mFeedbackTitle;
        this.mFeedbackList = mFeedbackList;
        this.mFeedbackEmpty = mFeedbackEmpty;
        this.mSearchField = mSearchField;
        this.mSearchHint = mSearchHint;
        this.mMotionLayout = mMotionLayout;
        this.mScrollHint = mScrollHint;
        this.mLogo = mLogo;
        this.mVersionText = mVersionText;
        this.mAppName = mAppName;
        this.mWhatsNewButton = mWhatsNewButton;
    }

    public abstract void setPartyState(@Nullable final HueViewModel p0);

    public abstract void setHomeViewModel(@Nullable final SpotifyViewModel p0);

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public RecyclerView getBridgeDiscoveryResultsList() { return mPartyList; }
    public TextView getBridgeIp() { return mHeaderTitle; }
    public TextView getConnectivityHueTitle() { return mHeaderSubtitle; }
    public MaterialButton getConnectivitySpotifyAppBtn() { return mSpotifyButton; }
    public ProgressBar getConnectivitySpotifyAppSpinner() { return mSpotifyProgress; }
    public MaterialButton getConnectivitySpotifyWebBtn() { return mUpgradeButton; }
    public ProgressBar getConnectivitySpotifyWebSpinner() { return mUpgradeProgress; }
    public TextView getEareaChange() { return mPremiumDesc; }
    public TextView getEareaSelectedName() { return mPremiumPrice; }
    public TextView getEntertainmentAreasEmpty() { return mFeedbackTitle; }
    public RecyclerView getEntertainmentAreasList() { return mFeedbackList; }
    public EditText getManualIpInput() { return mSearchField; }
    public MotionLayout getMotionLayoutHue() { return mMotionLayout; }
    public TextView getPushLinkBtn() { return mScrollHint; }
    public TextView getTapEareaText() { return mVersionText; }
    public MaterialButton getToggleDiscoveryBtn() { return mWhatsNewButton; }
    /**
     * The HueViewModel field is exposed under the party-state name that its abstract setter also
     * uses.
     */
    public HueViewModel getPartyState() { return mHueViewModel; }
    public SpotifyViewModel getHomeViewModel() { return mHomeViewModel; }

    public static HomeBindingBase inflate(android.view.LayoutInflater inflater) {
        // Inflates fragment_connectivity with no parent and without attaching. The result is cast
        // to this type, so the layout must generate a subclass of it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, xyz.fenvonia.flux.R.layout.fragment_connectivity, null, false);
    }
}
