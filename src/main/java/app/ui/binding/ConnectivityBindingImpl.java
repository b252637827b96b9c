/*
 * Data-binding class for the connectivity layout. Its constructor finds the root scroll view and
 * sixteen id views, then passes them to HomeBindingBase by position. The setters store the view
 * models and raise dirty bits, and invalidateAll and setHomeViewModel also request a rebind.
 * executeBindings later takes and clears the bits under the object's lock and sets the two button
 * click listeners only when the Spotify view model or a full rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.hue.HueViewModel;
import spotify.viewmodel.SpotifyViewModel;
import xyz.fenvonia.flux.R;

/**
 * Binding for the connectivity screen. Its one binding expression is the Spotify web button's
 * click; the fragment's observers drive every other view, so it maps the sixteen id views the
 * fragment uses and keeps the two view models. The base's other views are not in the layout and
 * stay null.
 */
public class ConnectivityBindingImpl extends HomeBindingBase  {

    /**
     * Maps each layout id to its slot in the array mapBindings fills. Slot 0 is kept for the root,
     * so the ids take slots 1 to 16.
     */
    public static final SparseIntArray sViewsWithIds;
    public final NestedScrollView mboundView0;
    // dirty flag: 0x1 the Hue view model, 0x2 the Spotify view model, 0x4 a full rebind
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.bridge_ip sits in slot 2, and the constructor passes bindings[2], cast
        // to TextView, as the base's second view argument.
        sViewsWithIds.put(R.id.bridge_discovery_results_list, 1);
        sViewsWithIds.put(R.id.bridge_ip, 2);
        sViewsWithIds.put(R.id.connectivity_hue_title, 3);
        sViewsWithIds.put(R.id.connectivity_spotify_app_btn, 4);
        sViewsWithIds.put(R.id.connectivity_spotify_app_spinner, 5);
        sViewsWithIds.put(R.id.connectivity_spotify_web_btn, 6);
        sViewsWithIds.put(R.id.connectivity_spotify_web_spinner, 7);
        sViewsWithIds.put(R.id.earea_change, 8);
        sViewsWithIds.put(R.id.earea_selected_name, 9);
        sViewsWithIds.put(R.id.entertainment_areas_empty, 10);
        sViewsWithIds.put(R.id.entertainment_areas_list, 11);
        sViewsWithIds.put(R.id.manual_ip_input, 12);
        sViewsWithIds.put(R.id.motion_layout_hue, 13);
        sViewsWithIds.put(R.id.push_link_btn, 14);
        sViewsWithIds.put(R.id.tap_earea_text, 15);
        sViewsWithIds.put(R.id.toggle_discovery_btn, 16);
    }

    public ConnectivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is the slot count: the root plus the sixteen ids. The null include map means no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private ConnectivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor, because each slot is matched by
        // position. A slot cast to the wrong view type fails here with ClassCastException.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (MaterialButton) bindings[4]
                , null
                , (ProgressBar) bindings[5]
                , null
                , null
                , null
                , null
                , (MaterialButton) bindings[6]
                , null
                , (ProgressBar) bindings[7]
                , null
                , null
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , null
                , (TextView) bindings[10]
                , (RecyclerView) bindings[11]
                , null
                , null
                , (EditText) bindings[12]
                , null
                , null
                , (MotionLayout) bindings[13]
                , (TextView) bindings[14]
                , null
                , null
                , null
                , (TextView) bindings[15]
                , null
                , (MaterialButton) bindings[16]
        );
        // Slot 0 is the layout root, the one view kept only by this class.
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Registering under R.id.dataBinding lets the binding be looked up later from the root
        // view.
        root.setTag(R.id.dataBinding, this);
        // Starts with a full rebind, so the click listeners are set on the first pass even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 lies inside the 0x6 mask executeBindings checks, so
                // it covers any bits already pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variable under a BR id.
        return false;
    }

    @Override
    public void setPartyState(@Nullable HueViewModel partyState) {
        // Records the Hue view model and marks bit 0x1 without requesting a rebind.
        // executeBindings' 0x6 mask leaves out 0x1, so this call alone changes no view.
        this.mHueViewModel = partyState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
    }

    @Override
    public void setHomeViewModel(@Nullable SpotifyViewModel homeViewModel) {
        this.mHomeViewModel = homeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Bit 0x2 is in the mask, so the next pass resets both listeners with the new view model.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is watched, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and zeroed inside the lock. A setter that runs after this point
            // marks its bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The one expression: the web button's onClick="@{() -> homeViewModel.toggleConnectionToWebAPI()}"
        final SpotifyViewModel homeViewModel = mHomeViewModel;
        // Mask 0x6 matches a new Spotify view model or a full rebind. After construction the flags
        // are 0x4, and 0x4 & 0x6 = 4, so both listeners are set. A lone setPartyState gives 0x1 &
        // 0x6 = 0, so this block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            // Without a Spotify view model the listener is removed by passing null. The lambda
            // uses the view model captured on this pass, so a later setter needs another pass to
            // take effect.
            this.mUpgradeButton.setOnClickListener(homeViewModel == null ? null : v -> homeViewModel.toggleConnectionToWebAPI());
            // The Spotify app button, shown while App Remote is disconnected, connects it again.
            this.mSpotifyButton.setOnClickListener(v -> app.spotify.viewmodel.SpotifyConnectionState.INSTANCE.connect(v.getContext()));
        }
    }
}
