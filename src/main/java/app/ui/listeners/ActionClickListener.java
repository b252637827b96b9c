package app.ui.listeners;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final f.x.b.a action;

    @Override
    public final void onClick(View it) {
        this.action.o();
    }

    public ActionClickListener(f.x.b.a action) {
        this.action = action;
    }
}
