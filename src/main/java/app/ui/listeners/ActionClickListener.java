/*
 * Click listener that ignores the clicked view and runs the stored no-argument action on each
 * click.
 */
package app.ui.listeners;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final kotlin.jvm.functions.Function0 action;

    @Override
    public final void onClick(View it) {
        this.action.invoke();
    }

    public ActionClickListener(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }
}
