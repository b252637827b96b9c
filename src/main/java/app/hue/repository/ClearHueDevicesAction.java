/*
 * Coroutine body behind HueRepository.clearHueDevices, which runs it on the IO dispatcher through
 * withContext. create copies the repository reference into a fresh instance bound to the caller's
 * continuation, and invoke builds that instance and runs it. invokeSuspend then empties the stored
 * bridge, area and light tables in one database transaction. A database error is logged and not
 * rethrown, so it does not reach the caller.
 */
package app.hue.repository;

import app.database.entertainment.EntertainmentDao_Impl;
import app.log.Logger;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "xyz.fenvonia.flux.hue.repository.HueRepository$clearHueDevices$2", f = "HueRepository.kt", l = {}, m = "invokeSuspend")
public final class ClearHueDevicesAction extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {
    public final HueRepository repository;

    public ClearHueDevicesAction(HueRepository hueRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = hueRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return new ClearHueDevicesAction(this.repository, completion);
    }

    @Override
    public final Object invoke(Object scope, Continuation<? super Unit> continuation) {
        return ((ClearHueDevicesAction) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure; the Unit that invoke passes goes straight
        // through.
        ResultKt.throwOnFailure(obj);
        try {
            EntertainmentDao_Impl entertainmentDao = (EntertainmentDao_Impl) this.repository.database.getHueDao();
            // Removes bridges, areas and lights in one transaction
            entertainmentDao.__db.beginTransaction();
            // endTransaction in the finally block commits only if setTransactionSuccessful was
            // reached. If any of the three deletes throws, all of them are rolled back and the
            // error goes to the catch below.
            try {
                entertainmentDao.deleteBridges();
                entertainmentDao.deleteAreas();
                entertainmentDao.deleteAllLights();
                entertainmentDao.__db.setTransactionSuccessful();
            } finally {
                entertainmentDao.__db.endTransaction();
            }
        } catch (Exception e) {
            // Only the message is logged and the coroutine completes normally, so after a failure
            // the tables, and HueRepository's streams over them, stay as they were.
            Logger.log("Error " + e.getMessage());
        }
        return Unit.INSTANCE;
    }
}
