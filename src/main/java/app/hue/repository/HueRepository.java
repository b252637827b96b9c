/*
 * Single access point to the stored Hue bridge, entertainment areas and lights, all backed by the
 * one HueDatabase passed in. The constructor builds four LiveData streams from Room queries that
 * re-run whenever their named tables are invalidated: the active area, that area's lights, the
 * bridge IP and all areas. Each write method wraps a coroutine body, either updateLight's inner
 * class or one of the action classes, and runs it on the IO dispatcher with withContext, so
 * database work leaves the caller's thread. Commits made by those bodies invalidate the tables and
 * make the streams reload.
 */
package app.hue.repository;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.room.RoomSQLiteQuery;

import com.philips.lighting.hue.sdk.wrapper.domain.BridgeState;

import app.database.entertainment.AreasWithLightsCallable;
import app.database.entertainment.BridgeQueryCallable;
import app.database.entertainment.DatabaseLight;
import app.database.entertainment.EntertainmentDao;
import app.database.entertainment.EntertainmentDao_Impl;
import app.database.entertainment.FirstAreaWithLightsCallable;
import app.database.entertainment.LightsQueryCallable;
import app.hue.model.HueEntertainmentArea;
import app.hue.model.HueLight;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import xyz.fenvonia.flux.hue.database.HueDatabase;

public final class HueRepository {
    /**
     * Lights of whichever area entertainmentAreas currently emits; the stream moves to a new query
     * each time that area changes.
     */
    public final LiveData<List<HueLight>> areaLights;

    public final HueDatabase database;
    /**
     * Holds a single area, the one the active=1 query yields, mapped to the domain model, and not
     * a list.
     */
    public final LiveData<HueEntertainmentArea> entertainmentAreas;
    public final LiveData<List<HueEntertainmentArea>> allEntertainmentAreas;
    /**
     * IP of the stored bridge, read from the bridge row's id column.
     */
    public final LiveData<String> bridgeIp;

    public HueRepository(HueDatabase database) {
        Intrinsics.checkNotNullParameter(database, "database");
        this.database = database;
        // Active entertainment area together with its lights
        EntertainmentDao_Impl areaDao = (EntertainmentDao_Impl) database.getHueDao();
        // Each stream acquires its own query and casts the DAO to the Room implementation to reach
        // its database and invalidation tracker.
        RoomSQLiteQuery areaQuery = RoomSQLiteQuery.acquire("SELECT * FROM databaseEntertainmentArea WHERE active=1", 0);
        // Watches both the light and area tables, so a change to either one re-runs the query. The
        // flag true runs it in a transaction because it reads areas together with their lights.
        this.entertainmentAreas = Transformations.map(areaDao.__db.getInvalidationTracker().createLiveData(new String[]{"DatabaseLight", "databaseEntertainmentArea"}, true, new FirstAreaWithLightsCallable(areaDao, areaQuery)), EntertainmentAreaMapper.INSTANCE);
        // switchMap drops the previous light source whenever a new area arrives, so only the
        // current area's lights are emitted.
        LiveData<List<HueLight>> areaLights = Transformations.switchMap(this.entertainmentAreas, new Function<HueEntertainmentArea, LiveData<List<HueLight>>>() {
            @Override
            public final LiveData<List<HueLight>> apply(HueEntertainmentArea hueEntertainmentArea) {
                LiveData<List<HueLight>> map;
                HueEntertainmentArea area = hueEntertainmentArea;
                // A null area returns a null source, and areaLights then emits nothing until an
                // area appears.
                if (area == null) {
                    return null;
                }
                EntertainmentDao hueDao = HueRepository.this.database.getHueDao();
                String areaId = area.id;
                EntertainmentDao_Impl lightDao = (EntertainmentDao_Impl) hueDao;
                RoomSQLiteQuery lightQuery = RoomSQLiteQuery.acquire("SELECT * FROM databaselight WHERE entertainmentAreaId=?", 1);
                // The area id is bound as parameter 1. A null id binds SQL NULL, and since "=
                // NULL" is never true, that query matches no rows.
                if (areaId == null) {
                    lightQuery.bindNull(1);
                } else {
                    lightQuery.bindString(1, areaId);
                }
                // Only the light table is watched, and the single-table query runs without a
                // transaction.
                map = Transformations.map(lightDao.__db.getInvalidationTracker().createLiveData(new String[]{"databaselight"}, false, new LightsQueryCallable(lightDao, lightQuery)), LightListMapper.INSTANCE);
                return map;
            }
        });
        Intrinsics.checkNotNullExpressionValue(areaLights, "Transformations.switchMa…        }\n        }\n    }");
        this.areaLights = areaLights;
        EntertainmentDao_Impl bridgeDao = (EntertainmentDao_Impl) database.getHueDao();
        // Selects only the id column, which BridgeIpMapper returns as the IP.
        RoomSQLiteQuery bridgeQuery = RoomSQLiteQuery.acquire("SELECT id FROM databaseBridge", 0);
        LiveData<String> map = Transformations.map(bridgeDao.__db.getInvalidationTracker().createLiveData(new String[]{"databaseBridge"}, false, new BridgeQueryCallable(bridgeDao, bridgeQuery)), BridgeIpMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(map, "Transformations.map(data…asDomainModel()?.ip\n    }");
        this.bridgeIp = map;
        EntertainmentDao_Impl allAreasDao = (EntertainmentDao_Impl) database.getHueDao();
        RoomSQLiteQuery allAreasQuery = RoomSQLiteQuery.acquire("SELECT * from databaseEntertainmentArea", 0);
        // Watches the same two tables with the same transaction flag as the active-area stream,
        // but covers every area and maps the result as a list.
        LiveData<List<HueEntertainmentArea>> map2 = Transformations.map(allAreasDao.__db.getInvalidationTracker().createLiveData(new String[]{"DatabaseLight", "databaseEntertainmentArea"}, true, new AreasWithLightsCallable(allAreasDao, allAreasQuery)), EntertainmentAreaListMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(map2, "Transformations.map(data…t\n            }\n        }");
        this.allEntertainmentAreas = map2;
    }

    /**
     * Writes one light back to the database on the IO dispatcher through the DAO's update adapter,
     * inside its own transaction.
     */
    public final Object updateLight(final HueLight hueLight, Continuation<? super Unit> continuation) {
        @DebugMetadata(c = "xyz.fenvonia.flux.hue.repository.HueRepository$updateLight$2", f = "HueRepository.kt", l = {}, m = "invokeSuspend")
        final class UpdateLightAction extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {
            UpdateLightAction(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public final Continuation create(Object obj, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                return new UpdateLightAction(completion);
            }

            @Override
            public final Object invoke(Object scope, Continuation<? super Unit> continuation) {
                return ((UpdateLightAction) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                ResultKt.throwOnFailure(obj);
                EntertainmentDao hueDao = HueRepository.this.database.getHueDao();
                HueLight light = hueLight;
                // Converts the boolean list to integers. collectionSizeOrDefault presizes the new
                // list to the source size, or to 10 when the iterable is not a Collection.
                Iterable<Boolean> flags = light.pitchClasses;
                // Booleans are stored as 1 / 0
                ArrayList<Integer> flagValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(flags, 10));
                for (Boolean flag : flags) {
                    flagValues.add(Integer.valueOf(flag.booleanValue() ? 1 : 0));
                }
                DatabaseLight databaseLight = new DatabaseLight(light.dbId, light.id, light.entertainmentAreaId, light.name, light.model, flagValues, light.allLightsOnly);
                EntertainmentDao_Impl entertainmentDao = (EntertainmentDao_Impl) hueDao;
                // Room's assertion fails if this thread holds a suspending transaction. The update
                // then runs in its own transaction, so if it throws, the change is rolled back.
                entertainmentDao.__db.assertNotSuspendingTransaction();
                entertainmentDao.__db.beginTransaction();
                try {
                    entertainmentDao.__updateAdapterOfDatabaseLight.handle(databaseLight);
                    entertainmentDao.__db.setTransactionSuccessful();
                } finally {
                    entertainmentDao.__db.endTransaction();
                }
                return Unit.INSTANCE;
            }
        }
        // The inner class captures hueLight and this repository, so create needs only the
        // continuation.
        Object withDispatcherContext = BuildersKt.withContext(Dispatchers.getIO(), new UpdateLightAction(null), continuation);
        // withContext returns COROUTINE_SUSPENDED when it has to wait, and that marker is passed
        // up so the caller suspends; any other result is replaced by Unit.
        return withDispatcherContext == CoroutineSingletons.COROUTINE_SUSPENDED ? withDispatcherContext : Unit.INSTANCE;
    }

    // The bodies below run on the IO dispatcher, like updateLight's.
    public final Object setHueDevices(BridgeState bridgeState, String bridgeIp, Continuation<? super Unit> continuation) {
        // Replaces the stored devices with those in bridgeState, tagged with bridgeIp;
        // SetHueDevicesAction builds the rows.
        return onIo(new SetHueDevicesAction(this, bridgeState, bridgeIp, null), continuation);
    }

    public final Object clearHueDevices(Continuation<? super Unit> continuation) {
        return onIo(new ClearHueDevicesAction(this, null), continuation);
    }

    public final Object setEAreaActive(String areaId, Continuation<? super Unit> continuation) {
        // Marks the area with this id as active through the DAO's setEAreaActive, inside a
        // transaction.
        return onIo(new SetAreaActiveAction(this, areaId, null), continuation);
    }

    public final Object updateEntertainmentArea(HueEntertainmentArea area, Continuation<? super Unit> continuation) {
        // Saves the area row, including its lights order and active flag, through
        // UpdateLightsOrderAction.
        return onIo(new UpdateLightsOrderAction(this, area, null), continuation);
    }

    /**
     * Shared by the four methods above, and the same as the tail of updateLight: it returns the
     * suspension marker or Unit.
     */
    private static Object onIo(Function2 body, Continuation<? super Unit> continuation) {
        Object withDispatcherContext = BuildersKt.withContext(Dispatchers.getIO(), body, continuation);
        return withDispatcherContext == CoroutineSingletons.COROUTINE_SUSPENDED ? withDispatcherContext : Unit.INSTANCE;
    }
}
