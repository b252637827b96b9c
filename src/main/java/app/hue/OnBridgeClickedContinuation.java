/*
 * Runs as a two-argument suspend block tied to one view model. When the view model's repository
 * reports that discovery has STARTED and its coroutine scope exists, the block cancels that scope.
 * Cancelling the scope stops every coroutine launched in it. Both the invoke and invokeSuspend
 * paths perform the same check and cancel, then return Unit.
 */
package app.hue;

import app.hue.bridge.DiscoveryState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

@DebugMetadata(f = "HueViewModel.kt", l = {}, m = "invokeSuspend", c = "example.flux.hue.HueViewModel$onBridgeClicked$1")
public final class OnBridgeClickedContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Gives access to the repository, whose discovery state and scope are read on every run.
    public final HueViewModel viewModel;

    // Cancels a bridge discovery that is still running.
    @Override public final Object invokeSuspend(Object result) {
        // A failed prior result is rethrown before anything else runs, so the cancel is skipped on
        // failure.
        kotlin.ResultKt.throwOnFailure(result);
        if (viewModel.repository.discoveryState.getValue() == DiscoveryState.STARTED) {
            CoroutineScope scope = viewModel.repository.scope;
            if (scope != null) {
                // Passing a null cause cancels the scope without attaching a specific exception.
                CoroutineScopeKt.cancel(scope, null);
            }
        }
        return Unit.INSTANCE;
    }

    @Override public final Object invoke(Object receiver, Object continuation) {
        HueViewModel hueViewModel = viewModel;
        Continuation<? super Unit> completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        completion.getContext();
        kotlin.ResultKt.throwOnFailure(Unit.INSTANCE);
        // The state is read at run time, so a discovery that has already finished is left alone.
        if (hueViewModel.repository.discoveryState.getValue() == DiscoveryState.STARTED) {
            CoroutineScope scope = hueViewModel.repository.scope;
            if (scope != null) {
                CoroutineScopeKt.cancel(scope, null);
            }
        }
        return Unit.INSTANCE;
    }

    public OnBridgeClickedContinuation(HueViewModel hueViewModel, Continuation completion) {
        // The arity of 2 matches the two-argument function interface this block implements.
        super(2, completion);
        this.viewModel = hueViewModel;
    }

    @Override public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each call builds a fresh block bound to the same view model, and the first argument is
        // not used.
        return (Continuation<Unit>) (Continuation) new OnBridgeClickedContinuation(viewModel, completion);
    }
}
