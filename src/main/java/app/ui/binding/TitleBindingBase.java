/*
 * Abstract base for a binding with one title TextView. It keeps a title string and a
 * click-listener holder in public fields and declares the setters that subclasses implement to
 * fill them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.hue.adapter.StringClickListenerHolder;

public abstract class TitleBindingBase extends ViewDataBinding {

    public static final int defaultFlag = 0;

    public final TextView titleView;
    /**
     * These two fields stay null until a subclass setter stores them.
     */
    public String title;
    public StringClickListenerHolder palette;

    public TitleBindingBase(Object paramObject, View paramView,
    int flags, ImageView radioTextView, TextView titleTextView) {
        super(paramObject, paramView, flags);

        titleView = titleTextView;
    }

    public abstract void setTitle(String paramString);

    public abstract void setPalette(StringClickListenerHolder colorPalette);
}
