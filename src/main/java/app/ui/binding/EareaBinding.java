/*
 * Binds one HueEntertainmentArea row in a list: its name goes to a text view and its active flag
 * picks the row background color. setListData and setListItem store their values and set dirty
 * bits. executeBindings later reads and clears the bits and updates only the views whose bits are
 * set. A single IndexedClickListener on the row forwards clicks to the holder's click listener,
 * passing the current area. This binding observes no LiveData, so new values only arrive through
 * the two setters or setVariable.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.hue.adapter.HueItemClickHolder;
import app.hue.model.HueEntertainmentArea;
import app.ui.click.IndexedClickListener;
import xyz.fenvonia.flux.R;

public class EareaBinding extends ListBinding implements IndexedClickListener.ItemClickCallback {

    /**
     * Maps the icon and lights ids to slots 2 and 3, since those views carry no binding tag.
     */
    public static final SparseIntArray last = new SparseIntArray();
    public final ConstraintLayout layout;
    public final View.OnClickListener eAreaClickListener;
    public long dirtyFlags = -1L;

    static {
        last.put(R.id.earea_icon, 2);
        last.put(R.id.earea_lights, 3);
    }
    // views bound here
    public final android.widget.TextView nameText;


    public EareaBinding(@NonNull DataBindingComponent mapping, @NonNull View view) {
        // Four slots: 0 is the row layout, 1 is the name text, and 2 and 3 come from the last map.
        this(mapping, view, ViewDataBinding.mapBindings(mapping, view, 4, null, last));
    }

    private EareaBinding(DataBindingComponent mapping, View view, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange below never
        // reports a change.
        super(mapping, view, 0, (ImageView) bindings[2]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[1]);
        this.nameText = (android.widget.TextView) bindings[1];
        nameText.setTag(null);
        layout = (ConstraintLayout) bindings[0];
        layout.setTag(null);
        view.setTag(R.id.dataBinding, this);

        // Only one listener exists, so onItemClick ignores the source id it receives.
        eAreaClickListener = new IndexedClickListener(
                this,
                1
        );

        invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        // EareaBinding listData
        HueEntertainmentArea listData = this.mListData;
        // EareaBinding listItem
        HueItemClickHolder listItem = this.mListItem;
        // listItem != null
        boolean listItemJavaLangObjectNull = false;
        // listItem != null
        listItemJavaLangObjectNull = (listItem) != (null);
        if (listItemJavaLangObjectNull) {
            // A null area is still passed on when the holder is present; a null holder makes the
            // click do nothing.
            listItem.clickListener.invoke(listData);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HueEntertainmentArea listData = this.mListData;
        String listDataName = null;
        boolean listDataActiveAndroidxRecyclerviewWidgetRecyclerViewViewHierarchyAdapterPositionRV = false;
        // 0x5 covers new list data (0x1) and a full rebind (0x4); a new click holder (0x2) needs
        // no view update.
        if ((dirtyFlags & 0x5L) != 0) {

            if (listData != null) {
                listDataActiveAndroidxRecyclerviewWidgetRecyclerViewViewHierarchyAdapterPositionRV = listData.active;
                listDataName = listData.name;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, listDataName);
            // highlight the active entertainment area
            ViewGroup layoutGroup = this.layout;
            Context context;
            int colorRes;
            // A null area leaves the flag false, so the row falls back to actionBarColor with a
            // null name.
            if (listDataActiveAndroidxRecyclerviewWidgetRecyclerViewViewHierarchyAdapterPositionRV) {
                context = layoutGroup.getContext();
                colorRes = R.color.secondaryDarkColor;
            } else {
                context = layoutGroup.getContext();
                colorRes = R.color.actionBarColor;
            }
            // The color resource is resolved through the row's own context on every qualifying
            // pass.
            layoutGroup.setBackgroundColor(context.getColor(colorRes));
        }
        // The listener is attached only on a full rebind, which the constructor triggers once.
        if ((dirtyFlags & 0x4L) != 0) {

            this.layout.setOnClickListener(eAreaClickListener);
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
            // Assigning 0x4 alone is enough, because 0x4 is part of the 0x5 mask that refreshes
            // the name and color.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override

    public void setListItem(@Nullable HueItemClickHolder TrackSource) {
        this.mListItem = TrackSource;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Id 4 matches the setVariable branch for the click holder.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override

    public void setListData(@Nullable HueEntertainmentArea TrackList) {
        this.mListData = TrackList;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Id 6 matches the setVariable branch for the list data.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 4) {
            setListItem((HueItemClickHolder) variable);
        } else if (variableId == 6) {
            setListData((HueEntertainmentArea) variable);
        } else {
            // Unknown ids return false, so callers can tell that this binding did not take the
            // variable.
            return false;
        }
        return true;
    }
}
