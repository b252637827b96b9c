package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.hue.model.HueLight;

/**
 * Abstract base holding one ImageView. The subclass implements setImageModel, and mImageModel may
 * be null.
 */
public abstract class ImageItemBinding extends ViewDataBinding {
    public static final int UNSET = 0;

    @NonNull
    public final ImageView imageView;

    @Bindable
    public HueLight mImageModel;

    public ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setImageModel(@Nullable HueLight imageModel);

    // The names the callers use (from the layout ids), the variables as properties, and the
    // inflate entry point.
    public HueLight getImageModel() { return mImageModel; }
}
