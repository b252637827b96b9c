/*
 * Declares the binding for the what's-new screen, holding its back button and title text. inflate
 * creates it from fragment_whats_new with no parent, so the caller attaches the returned root
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconButtonBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton backButton;



    /**
     * Also returned by getWhatsNewUpdate, so both names reach the same view.
     */
    @NonNull
    public final TextView titleText;


    public static final int sDummyIndex = 0;

    public IconButtonBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount,
                                 @NonNull ImageButton backButton,  @NonNull TextView controlText,  @NonNull TextView listText,  @NonNull TextView listTitle,  @NonNull TextView titleText, @NonNull TextView wrapText) {
        // localFieldCount goes to ViewDataBinding, which uses it to size the table of observed
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;

        this.titleText = titleText;

    }



    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public TextView getWhatsNewUpdate() { return titleText; }

    public static IconButtonBinding inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, xyz.fenvonia.flux.R.layout.fragment_whats_new, null, false);
    }
}
