/*
 * A coroutine body that empties the exclusion list held by the view model's service, but only
 * while that service currently has a track value. Each launch uses create to build a fresh
 * instance bound to the same view model. Both invoke and invokeSuspend run the same step: check
 * the track, then replace the exclusions with an empty list. Both return Unit, and there is no
 * suspension point.
 */
package app.dorvivik;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.dorvivik.model.DorvivikTrack;

@DebugMetadata(
   c = "xyz.fenvonia.flux.dorvivik.DorvivikExclusionsViewModel$resetExclusions$1",
   f = "DorvivikExclusionsViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ResetExclusionsAction extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Continuation<Unit> create(Object p1, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new ResetExclusionsAction(viewModel, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        Continuation completion = (Continuation) p2;
        Intrinsics.checkNotNullParameter(completion, "completion");
        completion.getContext();
        kotlin.ResultKt.throwOnFailure(unit);
        // A null track value leaves the existing exclusions untouched, so with nothing loaded this
        // call does nothing.
        if ((DorvivikTrack) DorvivikExclusionsViewModel.getService(viewModel).getTrack().getValue() != null) {
            DorvivikExclusionsViewModel.getService(viewModel).setExclusions(
                    EmptyList.INSTANCE);
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        // If the result handed in on resume carries a failure, this rethrows it before the service
        // is touched.
        kotlin.ResultKt.throwOnFailure(p1);
        if ((DorvivikTrack) DorvivikExclusionsViewModel.getService(viewModel).getTrack().getValue() != null) {
            DorvivikExclusionsViewModel.getService(viewModel).setExclusions(
                    EmptyList.INSTANCE);
        }
        return Unit.INSTANCE;
    }

    public ResetExclusionsAction(DorvivikExclusionsViewModel $receiver,
            Continuation completion) {
        // The arity of 2 matches invoke's two arguments, the second of which is the completion
        // continuation.
        super(2, completion);
        viewModel = $receiver;
    }

    public final DorvivikExclusionsViewModel viewModel;
}
