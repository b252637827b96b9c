/*
 * Coroutine body behind HueRepository.updateEntertainmentArea. It holds the repository and a
 * domain area, rebuilds a database area row from the area's id, bridge IP, name, active flag and
 * lights order, and passes that row to the DAO's updateArea. Because all five fields are taken
 * from the area, its active flag is written along with the lights order.
 */
package app.hue.repository;

import app.database.entertainment.DatabaseEntertainmentArea;
import app.database.entertainment.EntertainmentDao;
import app.database.entertainment.EntertainmentDao_Impl;
import app.hue.model.HueEntertainmentArea;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "xyz.fenvonia.flux.hue.repository.HueRepository$updateLightsOrder$2", f = "HueRepository.kt", l = {}, m = "invokeSuspend")
public final class UpdateLightsOrderAction extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {
    public final HueEntertainmentArea area;
    public final HueRepository repository;

    public UpdateLightsOrderAction(HueRepository hueRepository, HueEntertainmentArea hueEntertainmentArea, Continuation continuation) {
        super(2, continuation);
        this.repository = hueRepository;
        this.area = hueEntertainmentArea;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return new UpdateLightsOrderAction(this.repository, this.area, completion);
    }

    @Override
    public final Object invoke(Object scope, Continuation<? super Unit> continuation) {
        return ((UpdateLightsOrderAction) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Unlike the other action bodies, this one opens no transaction and catches nothing, so a
        // DAO failure reaches the caller of updateEntertainmentArea.
        EntertainmentDao hueDao = this.repository.database.getHueDao();
        HueEntertainmentArea area = this.area;
        // Throws if the area is null, before any DAO call.
        Intrinsics.checkNotNullParameter(area, "$this$asDatabaseModel");
        ((EntertainmentDao_Impl) hueDao).updateArea(new DatabaseEntertainmentArea(area.id, area.bridgeIp, area.name, area.active, area.lightsOrder));
        return Unit.INSTANCE;
    }
}
