/*
 * Binds one exclusions view model to the shared ViewModelCoroutine machinery. create makes a new
 * instance holding the same view model for each launch, and run hands this resumable continuation
 * to applyExclusionsCoroutine.
 */
package app.dorvivik;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The exclusions screen's Apply button: applyExclusionsCoroutine.
 */
public final class ApplyExclusionsCoroutine extends ViewModelCoroutine {
    public final DorvivikExclusionsViewModel viewModel;

    public ApplyExclusionsCoroutine(DorvivikExclusionsViewModel viewModel, Continuation<?> completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ApplyExclusionsCoroutine(viewModel, completion);
    }

    @Override
    protected final Object run() {
        // Passing this lets a suspension there resume into invokeSuspend's second state.
        return ApplyExclusionsCoroutineKt.applyExclusionsCoroutine(viewModel, this);
    }
}
