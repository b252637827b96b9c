package app.party;

import f.x.c.q;

public final class ShowUpdateEventProperty extends q {
    @Override
    public Object get() {
        return ((PartyViewModel)this.h)._showUpdateEvent;
    }

    public ShowUpdateEventProperty(PartyViewModel viewModel) {
        // The name and JVM signature strings must stay in step with the _showUpdateEvent getter.
        super(viewModel, PartyViewModel.class, "_showUpdateEvent", "get_showUpdateEvent()Landroidx/lifecycle/MutableLiveData;", 0);
    }
}
