/*
 * Connects the Dorvivik screen's views to a DorvivikSectionsViewModel. setItem stores the model
 * and marks it dirty. executeBindings later reads and clears the dirty bits, re-subscribes to the
 * model's progress and track LiveData, and writes formatted text into the four bound text views.
 * LiveData changes come back through onFieldChange, which only sets dirty bits so the next pass
 * refreshes the matching views. Clicks on the memory and save buttons reach onItemClick through
 * two IndexedClickListener instances. One click launches a save coroutine; the other rewrites the
 * service's current track with the service's thresholds and section settings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.model.palette.ColorPalette;
import app.dorvivik.ElapsedTimeFormatter;
import app.dorvivik.DorvivikSectionsViewModel;
import app.dorvivik.SaveSectionsBlock;
import app.dorvivik.model.Section;
import app.dorvivik.model.DorvivikTrack;
import app.ui.click.IndexedClickListener;
import kotlin.jvm.internal.Intrinsics;
import xyz.fenvonia.flux.FLuxService;
import xyz.fenvonia.flux.R;

/**
 * Binds the Dorvivik screen to a DorvivikSectionsViewModel. Dirty bits: 0x1 progress changed,
 * 0x2 track changed, 0x4 item replaced, 0x8 full rebind. For example, mask 0xd (1|4|8) refreshes
 * the progress text and 0xe (2|4|8) refreshes the track views.
 */
public class DorvivikBinding extends HomeBinding implements IndexedClickListener.ItemClickCallback {

    /**
     * Maps the layout ids of views that carry no binding tag to their slots in the bindings array,
     * so mapBindings can place views 7 to 15.
     */
    public static final SparseIntArray last = new SparseIntArray();
    public final NestedScrollView scrollRoot;
    public final View.OnClickListener saveClickListener;
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces it with 0x8.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener sectionsClickListener;

    static {
        last.put(R.id.dorvivik_back_btn, 7);
        last.put(R.id.dorvivik_memory_btn, 8);
        last.put(R.id.dorvivik_help_btn, 9);
        last.put(R.id.dorvivik_sections_spinner, 10);
        last.put(R.id.dorvivik_sections_track_layout, 11);
        last.put(R.id.dorvivik_sections_track_header, 12);
        last.put(R.id.dorvivik_sections_save_btn_upgrade, 13);
        last.put(R.id.dorvivik_tab_layout, 14);
        last.put(R.id.dorvivik_pager, 15);
    }
    // views bound here
    public final android.widget.TextView artistsView;
    public final android.widget.TextView audibleText;
    public final android.widget.TextView durationText;
    public final android.widget.TextView progressView;


    public DorvivikBinding(@NonNull DataBindingComponent mapping, @NonNull View view) {
        // Sixteen slots: 0 is the root, 1 to 6 are found by binding tags and 7 to 15 come from the
        // last map.
        this(mapping, view, ViewDataBinding.mapBindings(mapping, view, 16, null, last));
    }

    private DorvivikBinding(DataBindingComponent mapping, View view, Object[] bindings) {
        // The 2 is the number of LiveData slots this binding observes: slot 0 holds the mapped
        // progress and slot 1 holds the track.
        super(mapping, view, 2, (ImageButton) bindings[7]
                , (Button) bindings[9]
                , (Button) bindings[8]
                , (ViewPager2) bindings[15]
                , (Button) bindings[6]
                , (MaterialButton) bindings[5]
                , (MaterialButton) bindings[13]
                , (ProgressBar) bindings[10]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[12]
                , (ConstraintLayout) bindings[11]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TabLayout) bindings[14]);
        // Slots 1 to 4 are also passed to the superclass above; here they get the names that
        // executeBindings writes to.
        this.artistsView = (android.widget.TextView) bindings[1];
        this.audibleText = (android.widget.TextView) bindings[2];
        this.durationText = (android.widget.TextView) bindings[3];
        this.progressView = (android.widget.TextView) bindings[4];
        scrollRoot = (NestedScrollView) bindings[0];
        scrollRoot.setTag(null);
        backButton.setTag(null);
        saveButton.setTag(null);
        audibleText.setTag(null);
        durationText.setTag(null);
        progressView.setTag(null);
        artistsView.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, the tag where DataBindingUtil
        // looks up a view's existing binding.
        view.setTag(R.id.dataBinding, this);

        // Source id 2 routes clicks to the track-rewrite branch of onItemClick; executeBindings
        // attaches this listener to the memory button.
        sectionsClickListener = new IndexedClickListener(
                this,
                2
        );

        // Source id 1 routes clicks to the save branch; executeBindings attaches this listener to
        // the save button.
        saveClickListener = new IndexedClickListener(
                this,
                1
        );

        // Runs last, so both listener fields exist before any full rebind attaches them to
        // buttons.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Any source id other than 1 or 2 is ignored.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // DorvivikBinding item
                DorvivikSectionsViewModel item = this.mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item != null
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {

                    // The save runs as a coroutine in the item's own scope, so this click handler
                    // returns without waiting for it.
                    kotlinx.coroutines.BuildersKt.launch(item.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveSectionsBlock(item, null));


                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // DorvivikBinding item
                DorvivikSectionsViewModel item = this.mItem;
                // item != null
                boolean itemJavaLangObjectNull = false;
                // item != null
                itemJavaLangObjectNull = (item) != (null);
                // item != null
                if (itemJavaLangObjectNull) {
                    FLuxService service = item.mService;
                    if (service == null) {
                        // The helper always throws, so the following throw null is never reached;
                        // it only ends this path for the compiler.
                        Intrinsics.throwUninitializedPropertyAccessException("mService");
                        throw null;
                    }
                    // apply the service's thresholds and section settings to the current track
                    DorvivikTrack value = service.trackState.getValue();
                    // With no current track, the click changes nothing.
                    if (value != null) {
                        kotlinx.coroutines.flow.MutableStateFlow<DorvivikTrack> trackState = service.trackState;
                        float audibleThreshold = service.audibleThreshold;
                        float durationThreshold = service.durationThreshold;
                        kotlin.collections.EmptyList emptyList = kotlin.collections.EmptyList.INSTANCE;
                        Iterable sections = value.sections;
                        // The list is presized to the section count when sections is a Collection,
                        // and to 10 otherwise.
                        ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sections, 10));
                        for (Section section : (Iterable<Section>) sections) {
                            ColorPalette palette = service.palette;
                            // The palette is checked inside the loop, so a track with no sections
                            // never hits this check and still gets rewritten with an empty list.
                            if (palette == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("_palette");
                                throw null;
                            }
                            int sectionLevel = service.allLightsThreshold;
                            // Each section is copied with the same service-wide palette, strobe,
                            // brightness and lighting values, so every section ends up with
                            // identical settings.
                            list.add(Section.copy(section, null, 0, 0, 0, palette, service.strobeLevel,
                                    service.getStrobeEnabled(), sectionLevel, service.brightnessThreshold, service.overallBrightness,
                                    service.getAllLightsPitches(), service.lastingEffect, false, false, false, false,
                                    false, false, false, false, 1044495));
                        }
                        // Replaces the whole track value with a copy that carries the service's
                        // current audible and duration thresholds and the rewritten sections, and
                        // an empty list in place of one of its list fields.
                        trackState.setValue(DorvivikTrack.copy(value, null, null, null, audibleThreshold,
                                durationThreshold, list, emptyList, 7));
                    }
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults remain when the item, its track or the track value is null, so the texts
        // are still written with 0 thresholds and a null name and artists.
        List<String> trackArtists = null;
        Float trackAudible = 0f;
        Float trackDuration = 0f;
        LiveData progress = null;
        String progressToReadableTime = null;
        String trackName = null;
        LiveData track = null;
        DorvivikTrack dorvivikViewModelTrack = null;
        DorvivikSectionsViewModel item = this.mItem;

        // 0xf holds every defined bit; with none of them set, no values are read and no views
        // change.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                if (item != null) {
                    // A new mapped LiveData is created on each pass through this branch, so the
                    // registration below moves slot 0 to the new object.
                    progress = androidx.lifecycle.Transformations.map(item.progress, ElapsedTimeFormatter.INSTANCE);
                } else {
                    progress = null;
                }
                // Registering in slot 0 is what makes later progress changes arrive through
                // onFieldChange as localFieldId 0.
                updateLiveDataRegistration(0, progress);


                if (progress != null) {
                    progressToReadableTime = (String) progress.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (item != null) {
                    track = item.track;
                } else {
                    track = null;
                }
                // Slot 1 registration routes changes to the track through onChangeItemTrack, which
                // sets bit 0x2.
                updateLiveDataRegistration(1, track);


                if (track != null) {
                    dorvivikViewModelTrack = (DorvivikTrack) track.getValue();
                }


                if (dorvivikViewModelTrack != null) {
                    trackDuration = dorvivikViewModelTrack.durationThreshold;
                    trackAudible = dorvivikViewModelTrack.audibleThreshold;
                    trackName = dorvivikViewModelTrack.name;
                    trackArtists = dorvivikViewModelTrack.artists;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            this.memoryButton.setOnClickListener(sectionsClickListener);
            this.saveButton.setOnClickListener(saveClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            if (!(trackAudible == null)) {

                float floatTrackAudible = trackAudible.floatValue();
                String audibleFormat = this.audibleText.getContext().getString(R.string.section_audible_threshold);
                // The threshold goes through lerpClamped with the shown bounds, is truncated to an
                // int and fills the single placeholder of the format string.
                this.audibleText.setText(String.format(audibleFormat, java.util.Arrays.copyOf(new Object[]{(int) app.flux.util.FluxUtilsKt.lerpClamped(0.0F, -60.0F, 0.0F, 100.0F, floatTrackAudible, false)},
                        1)));
            }
            if (!(trackDuration == null)) {

                float floatTrackDuration = trackDuration.floatValue();
                String durationFormat = this.durationText.getContext().getString(R.string.section_duration_threshold);
                // Multiplies the threshold by 1000 and truncates, so 0.25 is shown as 250 and
                // 0.0004 as 0.
                this.durationText.setText(String.format(durationFormat, java.util.Arrays.copyOf(new Object[]{(int) (floatTrackDuration * 1000)},
                        1)));
            }
            // Name and artists are handed to a helper that builds the artists view's text from
            // them.
            app.flux.util.FluxUtilsKt.setByText(this.artistsView, trackName, trackArtists);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressView, progressToReadableTime);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is needed: every earlier mask (0xf, 0xd and 0xe) includes it, so a full
            // rebind also refreshes progress and track.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the slots passed to updateLiveDataRegistration: 0 for progress, 1
        // for track.
        switch (localFieldId) {
            case 0:
                return onChangeItemProgress((LiveData) object, fieldId);
            case 1:
                return onChangeItemTrack((androidx.lifecycle.MediatorLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemProgress(LiveData ItemProgress, int fieldId) {
        // 0: the observable as a whole changed
        if (fieldId == 0) {
            synchronized (this) {
                // Only bit 0x1 is set, so a progress tick refreshes the progress text and leaves
                // the track views alone.
                dirtyFlags |= 0x1L;
            }
            // Returning true tells the framework this change needs a rebind.
            return true;
        }
        // Other field ids are reported as not handled and cause no rebind.
        return false;
    }

    private boolean onChangeItemTrack(androidx.lifecycle.MediatorLiveData ItemTrack, int fieldId) {
        // 0: the observable as a whole changed
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override

    public void setItem(@Nullable DorvivikSectionsViewModel Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new item re-subscribes progress and track and
            // refreshes all text views.
            dirtyFlags |= 0x4L;
        }
        // 27 is the id that setVariable maps back to this setter.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 27) {
            setItem((DorvivikSectionsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
