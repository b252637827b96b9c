/*
 * Holds the Dorvivik screen's views as final public fields set once in the constructor, along with
 * a public exclusions view model field that this class never assigns. Subclasses supply the views
 * and implement setViewModel to store and bind a new model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import app.dorvivik.DorvivikExclusionsViewModel;

/**
 * Holds the Dorvivik views shared by subclasses. Every view is required; only the view model may
 * be null.
 */
public abstract class DorvivikBindingBase extends ViewDataBinding {
    @NonNull

    public final MaterialButton primaryButton;
    @NonNull

    public final ImageButton backButton;
    @NonNull

    public final Button helpButton;
    @NonNull

    public final ViewPager2 pager;
    @NonNull

    public final MaterialButton memoryButton;
    @NonNull

    public final MaterialButton saveButton;
    @NonNull

    public final MaterialButton upgradeButton;
    @NonNull

    public final ProgressBar progressBar;
    @NonNull

    public final TabLayout tabLayout;
    @NonNull

    public final TextView sectionTitle;
    @Nullable

    public DorvivikExclusionsViewModel viewModel;

    public DorvivikBindingBase(Object mapping, View view, int index, MaterialButton primaryButton
            , ImageButton backButton, Button helpButton, ViewPager2 pager
            , MaterialButton memoryButton, MaterialButton saveButton, MaterialButton upgradeButton
            , ProgressBar progressBar, TabLayout tabLayout
            , TextView sectionTitle) {
        // Passes the mapping, root and observed-field count on to ViewDataBinding before the view
        // fields are assigned.
        super(mapping, view, index);
        this.primaryButton = primaryButton;
        this.backButton = backButton;
        this.helpButton = helpButton;
        this.pager = pager;
        this.memoryButton = memoryButton;
        this.saveButton = saveButton;
        this.upgradeButton = upgradeButton;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.sectionTitle = sectionTitle;
    }

    /**
     * A public constant fixed at zero.
     */
    public static final int VIEW_COUNT = 0;

    /**
     * Subclasses define how a new or null view model is stored and rebound; the field above is
     * only updated if the subclass does so.
     */
    public abstract void setViewModel(
            @Nullable DorvivikExclusionsViewModel ViewModel);
}
