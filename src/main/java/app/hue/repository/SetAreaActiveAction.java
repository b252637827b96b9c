/*
 * Coroutine body behind HueRepository.setEAreaActive. It holds the repository and the area id, and
 * create copies both into a fresh instance. invokeSuspend calls the DAO's setEAreaActive inside a
 * database transaction, and after the commit HueRepository's active-area and light streams reload.
 */
package app.hue.repository;

import app.database.entertainment.EntertainmentDao;
import app.database.entertainment.EntertainmentDao_Impl;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "xyz.fenvonia.flux.hue.repository.HueRepository$setEAreaActive$2", f = "HueRepository.kt", l = {}, m = "invokeSuspend")
public final class SetAreaActiveAction extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {
    public final HueRepository repository;
    public final String areaId;

    public SetAreaActiveAction(HueRepository hueRepository, String str, Continuation continuation) {
        super(2, continuation);
        this.repository = hueRepository;
        this.areaId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return new SetAreaActiveAction(this.repository, this.areaId, completion);
    }

    @Override
    public final Object invoke(Object scope, Continuation<? super Unit> continuation) {
        return ((SetAreaActiveAction) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        EntertainmentDao hueDao = this.repository.database.getHueDao();
        String str = this.areaId;
        EntertainmentDao_Impl entertainmentDao_Impl = (EntertainmentDao_Impl) hueDao;
        // Unlike the clear and set-devices bodies, this one has no catch: a DAO exception rolls
        // the transaction back and propagates to the caller of setEAreaActive.
        entertainmentDao_Impl.__db.beginTransaction();
        try {
            entertainmentDao_Impl.setEAreaActive(str);
            entertainmentDao_Impl.__db.setTransactionSuccessful();
            // Returning from inside try still runs the finally block, which commits because
            // setTransactionSuccessful came first.
            return Unit.INSTANCE;
        } finally {
            entertainmentDao_Impl.__db.endTransaction();
        }
    }
}
