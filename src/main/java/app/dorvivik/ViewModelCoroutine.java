package app.dorvivik;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine body a layout button launches (kotlinx.coroutines.BuildersKt.launch): it runs one
 * suspend function of the view model and ends with Unit. Each button has its subclass.
 */
public abstract class ViewModelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    private int label;

    protected ViewModelCoroutine(Continuation<?> completion) {
        super(2, (Continuation<Object>) completion);
    }

    // The suspend function this coroutine runs, resumed through this continuation.
    protected abstract Object run();

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ViewModelCoroutine) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                Object value = run();
                if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return value;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
