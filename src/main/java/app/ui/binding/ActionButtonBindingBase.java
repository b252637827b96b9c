/*
 * Abstract data-binding base that only forwards the binding component, root view and
 * observed-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonBindingBase extends ViewDataBinding {

    public ActionButtonBindingBase(Object mapping, View view, int index) {
        super(mapping, view, index);
    }
}
