/*
 * A one-shot suspend block over a repository and a purchase. invoke builds a fresh copy through
 * create and starts it with invokeSuspend, which runs a two-state machine kept in label. State 0
 * starts the entitlement step, and state 1 is where the coroutine machinery resumes the block once
 * that step, having suspended, completes.
 */
package app.billing.repository;

import com.android.billingclient.api.Purchase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import xyz.fenvonia.flux.billing.repository.BillingRepository;

/**
 * The block AcknowledgePurchaseListener launches for an acknowledged purchase: runs
 * DisburseEntitlementCoroutine for it, resuming here if that suspends.
 */
public final class DisburseEntitlementsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BillingRepository repository;
    public final Purchase purchase;
    /**
     * 0 before the step runs and 1 once it has started; any other value makes invokeSuspend throw.
     */
    public int label;

    public DisburseEntitlementsCoroutine(BillingRepository repository, Purchase purchase, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.purchase = purchase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call, so that a resume after suspension lands in case 1 instead
                // of starting the step again.
                label = 1;
                if (new DisburseEntitlementCoroutine(repository, purchase).invoke(this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Reached on resume after the step suspended: a failed result is rethrown here,
                // and otherwise the block ends with Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
        // The copy from create has its own label starting at 0, so each launch begins at case 0.
        return ((DisburseEntitlementsCoroutine) (Continuation) create(value, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new DisburseEntitlementsCoroutine(repository, purchase, completion);
    }
}
