/*
 * Maps one emitted list of database palettes to palette models in the same order, each made by
 * toPaletteModel. GetAllPalettesContinuation uses it with mapLatest on the non-premium branch, the
 * free palettes query. Each emission goes through invoke, which makes a new instance holding the
 * list and runs it right away.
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
        c = "example.studio.flux.lab.repository.LabRepository$getAllPalettes$2$2",
        f = "LabRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class PremiumPalettesMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    // The emitted list, stored by create and read by invokeSuspend.
    public Object input;

    public PremiumPalettesMapper(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Iterable palettes = (List)this.input;
        // Capacity is the list size, or 10 for an iterable that is not a Collection.
        Collection models = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(palettes, 10));
        for (DatabasePaletteWithColors palette : (Iterable<DatabasePaletteWithColors>)palettes) {
            models.add(app.flux.util.FluxUtilsKt.toPaletteModel(palette));
        }

        return models;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        PremiumPalettesMapper mapper = new PremiumPalettesMapper(completion);
        mapper.input = value;
        return (Continuation)mapper;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // A fresh instance per call keeps the input of one emission apart from the next.
        return ((PremiumPalettesMapper)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

}
