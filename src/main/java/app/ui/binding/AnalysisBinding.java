/*
 * Binds a PristineTrack to one list row. titleText gets the duration as minutes:seconds, and
 * descriptionText gets the name, a colored prefix and the comma-joined artists. setState stores
 * the track in viewModel, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings takes and clears the bits under the instance lock, then rewrites both texts when
 * either bit is set. The remove button is mapped and handed to the superclass, but nothing here
 * binds it.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.cache.analysis.PristineTrack;
import kotlin.jvm.internal.Intrinsics;
import xyz.fenvonia.flux.R;

public class AnalysisBinding extends ItemSettingBinding {

    /**
     * Maps a layout view id to its slot in the array that mapBindings fills; the remove button
     * lands in slot 3, which the constructor casts to MaterialButton.
     */
    public static final SparseIntArray viewIds;

    public final ConstraintLayout rootLayout;
    /**
     * The description's own text colors, restored for every non-empty name so that a row reused
     * after showing the unknown color returns to its normal color.
     */
    private final ColorStateList defaultDescriptionColors;
    /**
     * Starts as all ones, so hasPendingBindings reports work pending before the first bind.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();

        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.analysis_remove_btn, 3);
    }

    public AnalysisBinding(DataBindingComponent paramDataBindingComponent,
                           View paramView) {
        this(paramDataBindingComponent, paramView,
                ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 4, null, viewIds));
    }

    private AnalysisBinding(DataBindingComponent paramDataBindingComponent,
                            View paramView, Object[] bindings) {
        super(paramDataBindingComponent, paramView, 0,
                (TextView) bindings[2],
                (TextView) bindings[1],
                (MaterialButton) bindings[3]);

        titleText.setTag(null);
        descriptionText.setTag(null);
        // Captured here, before executeBindings can recolor the view, so it holds the layout's
        // colors.
        defaultDescriptionColors = descriptionText.getTextColors();

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        // Stores this binding on the root view under R.id.dataBinding so it can be found again
        // from that view.
        paramView.setTag(R.id.dataBinding, this);
        // Sets bit 2 and requests a rebind, so the first pass fills both texts even if setState is
        // never called.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long l1;
        synchronized (this) {
            l1 = dirtyFlags;
            dirtyFlags = 0L;
        }

        PristineTrack state = viewModel;

        String descriptionVal = null;
        int durationVal = 0;
        List<String> artists = null;

        // Bit 1 (new state) or bit 2 (full invalidation) means both texts need refreshing. A null
        // state leaves the name and artists null and the duration 0.
        final long l = l1 & 0x3L;
        if (l != 0L) {
            if (state != null) {
                descriptionVal = state.name;
                artists = state.artists;
                durationVal = state.durationMod;
            }
        }

        if (l != 0L) {
            TextView durationText = titleText;
            Number content = durationVal;
            Intrinsics.checkNotNullParameter(durationText, "view");
            if (content != null) {
                // Example: durationMod 18750000 / 100 = 187500 ms gives 3 minutes and 187 - 180 =
                // 7 seconds, shown as 3:07. Integer division drops remainders, and a null state
                // shows 0:00.
                long millis = content.intValue() / 100;
                Object[] formatArgs = new Object[2];
                TimeUnit unit = TimeUnit.MILLISECONDS;
                formatArgs[0] = unit.toMinutes(millis);
                formatArgs[1] = unit.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(unit.toMinutes(millis));
                String format = String.format("%d:%02d", Arrays.copyOf(formatArgs, 2));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                durationText.setText(format);
            }
            // The plain name is set first. A non-empty name is then replaced by the styled text,
            // while a null name leaves only this assignment in effect and the color untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(descriptionText, descriptionVal);
            TextView textView = descriptionText;
            Intrinsics.checkNotNullParameter(textView, "view");
            if (descriptionVal != null) {
                // An empty name shows the analysis_name_error string in the unknown color instead
                // of the name and artists.
                if (!Intrinsics.areEqual(descriptionVal, "")) {
                    textView.setTextColor(defaultDescriptionColors);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append((CharSequence) descriptionVal);
                    // For name Song and artists [A, B], the text becomes Song, the colored by
                    // prefix, then A, B.
                    String artistPrefix = textView.getContext().getString(R.string.by);
                    Context context = textView.getContext();
                    int color = context.getColor(R.color.text_by);
                    // The span is exclusive at both ends, so the artist names appended after the
                    // prefix do not take its color.
                    builder.append((CharSequence) artistPrefix, new ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Throws if artists is null while the name is non-empty; an empty list leaves
                    // the text ending at the prefix.
                    Intrinsics.checkNotNull(artists);
                    Iterator<String> iterator = artists.iterator();
                    int index = 0;

                    while (iterator.hasNext()) {
                        String name = iterator.next();
                        builder.append((CharSequence) name);
                        // The separator follows every name except the last, so [A, B, C] gives A,
                        // B, C.
                        if (index != artists.size() - 1) {
                            builder.append((CharSequence) ", ");
                        }
                        ++index;
                    }
                    textView.setText((CharSequence) builder);
                } else {
                    Context context2 = textView.getContext();
                    int unknownColor = context2.getColor(R.color.unknown);
                    textView.setTextColor(unknownColor);
                    textView.setText((CharSequence) textView.getContext().getString(R.string.analysis_name_error));
                }
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;

            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int paramInt1, Object paramObject,
                                 int paramInt2) {
        return false;
    }

    @Override
    public void setState(PristineTrack state) {
        viewModel = state;
        synchronized (this) {
            // OR-ing keeps bit 2 if a full invalidation is still pending, so one executeBindings
            // pass handles both.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids as the setters notify them.
        if (variableId == 2) {
            setState((PristineTrack) variable);
        } else {
            return false;
        }
        return true;
    }
}
