/*
 * Abstract binding base for a list screen: it keeps a RecyclerView and an empty-state TextView,
 * plus a HueEntertainmentArea data variable and a HueItemClickHolder click variable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.hue.adapter.HueItemClickHolder;
import app.hue.model.HueEntertainmentArea;

public abstract class ListBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Read back by getListData and getListItem; the abstract setters decide when these two fields
     * change.
     */
    public HueEntertainmentArea mListData;
    public HueItemClickHolder mListItem;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;

    static {
        DEFAULT_VALUE = 0;
    }

    public ListBinding(Object _bindingComponent, View _root, int _localFieldCount, @Nullable ImageView image, RecyclerView recyclerView, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
    /**
     * Both setters are abstract, so how a new area or click holder reaches the list depends on the
     * concrete subclass; the getters below only read the fields.
     */
    public abstract void setListData(@Nullable HueEntertainmentArea ListData);
    public abstract void setListItem(@Nullable HueItemClickHolder ListItem);

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public HueEntertainmentArea getListData() { return mListData; }
    public HueItemClickHolder getListItem() { return mListItem; }
}
