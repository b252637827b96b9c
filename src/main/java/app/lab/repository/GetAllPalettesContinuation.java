/*
 * Builds the observable palette list that LabRepository.getAllPalettes returns, choosing the query
 * by the premium flag. Each branch wraps a Room query in a flow that re-runs whenever the palette
 * or color table changes. It then maps every emitted list to models with mapLatest. invokeSuspend
 * only builds the flow; no rows are read until a caller collects it.
 */
package app.lab.repository;

import app.palette.model.PaletteListCopyCallable;
import app.palette.model.PaletteDaoImpl;
import app.palette.model.PaletteListCallable;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

@DebugMetadata(c = "example.studio.flux.lab.repository.LabRepository$getAllPalettes$2", f = "LabRepository.kt", l = {}, m = "invokeSuspend")
final class GetAllPalettesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    final LabRepository repository;
    // Chooses between the full palette list and the free subset.
    final boolean premium;

    GetAllPalettesContinuation(LabRepository repository, boolean premium, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.premium = premium;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Flow flow;
        Function2 mapper;
        if (this.premium) {
            PaletteDaoImpl dao = (PaletteDaoImpl)this.repository.database.getDao();
            // userMade DESC puts rows with 1 before rows with 0, so user-made palettes come first,
            // with ties in ascending id order; the query takes zero bind arguments.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from databasePalette ORDER BY userMade DESC, id ASC", 0);
            // The table names tell Room which changes re-run the query, and true runs each query
            // in a transaction.
            flow = CoroutinesRoom.createFlow(dao.database, true, new String[]{"DatabasePaletteColor", "databasePalette"},
                    new PaletteListCallable(dao, query));
            mapper = new AllPalettesMapper(null);
        } else {
            // Without premium only the first three free palettes are offered
            PaletteDaoImpl dao = (PaletteDaoImpl)this.repository.database.getDao();
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from databasePalette WHERE premium=0 LIMIT 3", 0);
            flow = CoroutinesRoom.createFlow(dao.database, true, new String[]{"DatabasePaletteColor", "databasePalette"},
                    new PaletteListCopyCallable(dao, query));
            mapper = new PremiumPalettesMapper(null);
        }
        // mapLatest cancels a mapping still in progress when a newer list arrives, so a stale list
        // is dropped rather than emitted late.
        return kotlinx.coroutines.flow.FlowKt.mapLatest(flow, mapper);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation)(new GetAllPalettesContinuation(this.repository, this.premium, completion));
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((GetAllPalettesContinuation)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }
}
