/*
 * Holds a callback taking a PackageSettings; the constructor rejects null and narrows the accepted
 * wildcard type to Function1<PackageSettings, Unit> with an unchecked cast.
 */
package app.ui.listeners;

import app.party.model.PackageSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler {

    public final Function1<PackageSettings, Unit> clickListener;

    public ClickHandler(Function1<? super PackageSettings, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.clickListener = (Function1<PackageSettings, Unit>)clickListener;
    }
}
