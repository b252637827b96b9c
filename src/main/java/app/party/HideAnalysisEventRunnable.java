/*
 * Hides the analysis event text view held by the observer's binding whenever this runnable is run.
 */
package app.party;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import xyz.fenvonia.flux.party.PartyFragment;

public final class HideAnalysisEventRunnable implements Runnable {
    public final PartyFragment.AnalysisEventObserver observer;

    public HideAnalysisEventRunnable(PartyFragment.AnalysisEventObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void run() {
        TextView eventView = this.observer.binding.getPartyAnalysisEvent();
        // Throws if the binding returns null, naming the binding property in the message.
        Intrinsics.checkNotNullExpressionValue(eventView, "binding.partyAnalysisEvent");
        // Visibility 4 is View.INVISIBLE, so the text disappears but keeps its layout space
        // instead of collapsing.
        eventView.setVisibility(4);
    }
}
