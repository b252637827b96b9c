/*
 * Connects the sections view model to ViewModelCoroutine. create builds a fresh instance holding
 * the same view model for each launch, and run calls save from SaveSectionsContinuationKt, handing
 * it this instance as the continuation to resume.
 */
package app.dorvivik;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The sections screen's Save button: DorvivikSectionsViewModel.save.
 */
public final class SaveSectionsBlock extends ViewModelCoroutine {
    public final DorvivikSectionsViewModel viewModel;

    public SaveSectionsBlock(DorvivikSectionsViewModel viewModel, Continuation<?> completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SaveSectionsBlock(viewModel, completion);
    }

    @Override
    protected final Object run() {
        return SaveSectionsContinuationKt.save(viewModel, this);
    }
}
