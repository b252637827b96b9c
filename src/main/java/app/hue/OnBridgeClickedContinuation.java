package app.hue;

import app.hue.bridge.DiscoveryState;

import f.Unit;
import f.v.Continuation;
import f.v.k.a.DebugMetadata;
import f.v.k.a.SuspendLambda;
import f.x.b.Function2;
import f.x.c.Intrinsics;

import h.a.g0;

@DebugMetadata(f = "HueViewModel.kt", l = {}, m = "invokeSuspend", c = "example.flux.hue.HueViewModel$onBridgeClicked$1")
public final class OnBridgeClickedContinuation extends SuspendLambda implements Function2 {
    public final HueViewModel viewModel;

    // Cancels a bridge discovery that is still running.
    @Override public final Object invokeSuspend(Object result) {
        k.d.a.b.a.J3(result);
        // Only a STARTED discovery is acted on. Any other state leaves the scope untouched.
        if (viewModel.repository.discoveryState.getValue() == DiscoveryState.STARTED) {
            g0 scope = viewModel.repository.scope;
            // With no scope there is nothing to act on, so the step is skipped.
            if (scope != null) {
                f.a.a.a.t0.m.n1.c.E(scope, null, 1);
            }
        }
        return Unit.INSTANCE;
    }

    // Repeats the invokeSuspend check directly instead of going through create. Keep both bodies
    // in step when either changes.
    @Override public final Object invoke(Object receiver, Object continuation) {
        HueViewModel hueViewModel = viewModel;
        Continuation<? super Unit> completion = (Continuation) continuation;
        Intrinsics.f(completion, "completion");
        completion.getContext();
        k.d.a.b.a.J3(Unit.INSTANCE);
        if (hueViewModel.repository.discoveryState.getValue() == DiscoveryState.STARTED) {
            g0 scope = hueViewModel.repository.scope;
            if (scope != null) {
                f.a.a.a.t0.m.n1.c.E(scope, null, 1);
            }
        }
        return Unit.INSTANCE;
    }

    public OnBridgeClickedContinuation(HueViewModel hueViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = hueViewModel;
    }

    // Builds a fresh instance bound to the same view model for each completion. The value argument
    // is ignored.
    @Override public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.f(completion, "completion");
        return (Continuation<Unit>) (Continuation) new OnBridgeClickedContinuation(viewModel, completion);
    }
}
