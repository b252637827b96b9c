package app.ui.listeners;

import app.party.model.PackageSettings;

import f.s;
import f.x.b.l_2;
import f.x.c.i_2;

public final class ClickHandler {

    public final l_2<PackageSettings, s> clickListener;

    /**
     * Stores the listener and narrows its wildcard type with an unchecked cast.
     */
    public ClickHandler(l_2<? super PackageSettings, s> clickListener) {
        i_2.f(clickListener, "clickListener");
        this.clickListener = (l_2<PackageSettings, s>)clickListener;
    }
}
