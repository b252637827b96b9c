package app.party;

import android.widget.TextView;

import f.x.c.i_2;

import xyz.fenvonia.flux.party.PartyFragment;

public final class HideAnalysisEventRunnable implements Runnable {
    public final PartyFragment.AnalysisEventObserver observer;

    public HideAnalysisEventRunnable(PartyFragment.AnalysisEventObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void run() {
        TextView eventView = this.observer.binding.partyAnalysisEvent;
        i_2.e(eventView, "binding.partyAnalysisEvent");
        eventView.setVisibility(4);
    }
}
