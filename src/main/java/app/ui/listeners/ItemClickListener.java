package app.ui.listeners;

import android.view.View;

import app.settings.db.UserSettingsSummary;

import f.x.b.l_2;

public final class ItemClickListener implements View.OnClickListener {
    public final l_2 clickListener;
    public final UserSettingsSummary item;

    @Override
    public final void onClick(View it) {
        this.clickListener.w(this.item.id);
    }

    public ItemClickListener(l_2 clickListener, UserSettingsSummary item) {
        this.clickListener = clickListener;
        this.item = item;
    }
}
