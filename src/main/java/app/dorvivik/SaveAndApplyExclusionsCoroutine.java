/*
 * Supplies a view model and a suspend call to ViewModelCoroutine, which tracks the suspend state.
 * create copies the view model into a new instance for each launch, and run calls
 * saveAndApplyExclusionsCoroutine with this instance as the continuation.
 */
package app.dorvivik;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The exclusions screen's Save button: saveAndApplyExclusionsCoroutine.
 */
public final class SaveAndApplyExclusionsCoroutine extends ViewModelCoroutine {
    public final DorvivikExclusionsViewModel viewModel;

    public SaveAndApplyExclusionsCoroutine(DorvivikExclusionsViewModel viewModel, Continuation<?> completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SaveAndApplyExclusionsCoroutine(viewModel, completion);
    }

    @Override
    protected final Object run() {
        // A COROUTINE_SUSPENDED return leaves the block paused until that call resumes it.
        return SaveAndApplyExclusionsCoroutineKt.saveAndApplyExclusionsCoroutine(viewModel, this);
    }
}
