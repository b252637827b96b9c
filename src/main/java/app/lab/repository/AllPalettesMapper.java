/*
 * Turns one emitted list of database palettes with their colors into a list of palette models, one
 * per row and in the same order, each made by toPaletteModel. GetAllPalettesContinuation passes it
 * to mapLatest on the premium branch. For every emission the flow calls invoke, which builds a
 * fresh instance holding that list and runs it at once.
 */
package app.lab.repository;

import app.palette.model.DatabasePaletteWithColors;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@DebugMetadata(
        c = "example.studio.flux.lab.repository.LabRepository$getAllPalettes$2$1",
        f = "LabRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class AllPalettesMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    // The emitted value, stored by create before invokeSuspend reads it; it must be a List or the
    // cast below fails.
    public Object input;

    public AllPalettesMapper(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Iterable palettes = (List)this.input;
        // Sized to the list's length, or 10 for an iterable that is not a Collection.
        Collection models = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(palettes, 10));
        for (DatabasePaletteWithColors palette : (Iterable<DatabasePaletteWithColors>)palettes) {
            models.add(app.flux.util.FluxUtilsKt.toPaletteModel(palette));
        }

        return models;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        AllPalettesMapper mapper = new AllPalettesMapper(completion);
        mapper.input = value;
        return (Continuation)mapper;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // create copies the value into a new instance, so each emission gets its own instance and
        // input.
        return ((AllPalettesMapper)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

}
