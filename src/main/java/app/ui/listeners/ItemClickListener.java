/*
 * On each click, passes the stored summary's id to the callback and ignores the clicked view; the
 * item is fixed at construction, so every click reports that same id.
 */
package app.ui.listeners;

import android.view.View;

import app.settings.db.UserSettingsSummary;

import kotlin.jvm.functions.Function1;

public final class ItemClickListener implements View.OnClickListener {
    public final Function1 clickListener;
    public final UserSettingsSummary item;

    @Override
    public final void onClick(View it) {
        this.clickListener.invoke(this.item.id);
    }

    public ItemClickListener(Function1 clickListener, UserSettingsSummary item) {
        this.clickListener = clickListener;
        this.item = item;
    }
}
