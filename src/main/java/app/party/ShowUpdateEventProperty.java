/*
 * Kotlin property reference to the view model's _showUpdateEvent field; get casts the bound
 * receiver back to PartyViewModel and reads that field directly.
 */
package app.party;

import kotlin.jvm.internal.PropertyReference0Impl;

public final class ShowUpdateEventProperty extends PropertyReference0Impl {
    @Override
    public Object get() {
        return ((PartyViewModel)this.receiver)._showUpdateEvent;
    }

    public ShowUpdateEventProperty(PartyViewModel viewModel) {
        super(viewModel, PartyViewModel.class, "_showUpdateEvent", "get_showUpdateEvent()Landroidx/lifecycle/MutableLiveData;", 0);
    }
}
