/*
 * Abstract binding base for the fragment_dorvivik layout. It holds the fragment's views as final
 * fields, one DorvivikSectionsViewModel variable and an inflate entry point that uses no parent.
 * Callers reach several views through getDorvivik… accessor names that differ from the field
 * names, so the field a getter returns is the only link between the two.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import app.dorvivik.DorvivikSectionsViewModel;

public abstract class HomeBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Returned by getItem; setItem is abstract, so whether and how this field is filled is up to
     * the subclass.
     */
    public DorvivikSectionsViewModel mItem;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final Button importButton;
    @NonNull
    public final Button loopButton;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final Button memoryButton;
    @NonNull
    public final MaterialButton saveButton;
    @NonNull
    public final MaterialButton upgradeButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView maxVisibleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TabLayout tabLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Every view arrives from the caller in a fixed parameter order and is stored as given; this
     * class does no view lookup of its own, so a view passed in the wrong position ends up in the
     * wrong field.
     */
    public HomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton backButton, Button importButton, Button loopButton, ViewPager2 viewPager, Button memoryButton, MaterialButton saveButton, MaterialButton upgradeButton, ProgressBar progressBar, TextView maxVisibleText, TextView messageText, ConstraintLayout headerLayout, ConstraintLayout contentLayout, TextView statusText, TextView titleText, TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.importButton = importButton;
        this.loopButton = loopButton;
        this.viewPager = viewPager;
        this.memoryButton = memoryButton;
        this.saveButton = saveButton;
        this.upgradeButton = upgradeButton;
        this.progressBar = progressBar;
        this.maxVisibleText = maxVisibleText;
        this.messageText = messageText;
        this.contentLayout = contentLayout;
        this.statusText = statusText;
        this.titleText = titleText;
        this.tabLayout = tabLayout;
    }
    public abstract void setItem(@Nullable DorvivikSectionsViewModel item);

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public MaterialButton getDorvivikSectionsSaveBtn() { return saveButton; }
    /**
     * Accessor names and fields do not line up one to one: the party name returns backButton, the
     * memory name returns loopButton and the help name returns importButton, so check the returned
     * field before changing a getter.
     */
    public ImageButton getDorvivikPartyBtn() { return backButton; }
    /**
     * memoryButton is not returned by any getter here; callers reach it only through the public
     * field.
     */
    public Button getDorvivikMemoryBtn() { return loopButton; }
    public Button getDorvivikHelpBtn() { return importButton; }
    public ProgressBar getDorvivikSectionsSpinner() { return progressBar; }
    /**
     * The track-layout accessor exposes contentLayout, the constraint layout stored by the
     * constructor.
     */
    public ConstraintLayout getDorvivikSectionsTrackLayout() { return contentLayout; }
    public MaterialButton getDorvivikSectionsSaveBtnUpgrade() { return upgradeButton; }
    public TabLayout getDorvivikTabs() { return tabLayout; }
    public ViewPager2 getDorvivikPager() { return viewPager; }
    public DorvivikSectionsViewModel getItem() { return mItem; }

    /**
     * Inflates with a null parent and attachToParent false, so the caller must add the returned
     * root to a container itself; DataBindingUtil picks the binding class tied to this layout.
     */
    public static HomeBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, xyz.fenvonia.flux.R.layout.fragment_dorvivik, null, false);
    }
}
