/*
 * Ties the memory screen's view model to ViewModelCoroutine. Each launch gets a new instance
 * through create, and run starts clearAllTracksCoroutine with this object as its continuation, so
 * ViewModelCoroutine finishes with Unit whether the call returns or resumes.
 */
package app.dorvivik;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The memory screen's Clear all button: clearAllTracksCoroutine.
 */
public final class ClearAllTracksCoroutine extends ViewModelCoroutine {
    public final DorvivikMemoryViewModel viewModel;

    public ClearAllTracksCoroutine(DorvivikMemoryViewModel viewModel, Continuation<?> completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ClearAllTracksCoroutine(viewModel, completion);
    }

    @Override
    protected final Object run() {
        return ClearAllTracksCoroutineKt.clearAllTracksCoroutine(viewModel, this);
    }
}
