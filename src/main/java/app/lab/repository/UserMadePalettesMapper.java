/*
 * Maps the list of user-made palette rows emitted by LabRepository's userMadeFlow to palette
 * models, one per row and in the query's id order. Unlike the mappers for getAllPalettes, it
 * checks each row for null and keeps a null entry in that place. The output list is therefore
 * always as long as the input. Each emission runs through invoke on a new instance that holds the
 * list.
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
        c = "example.studio.flux.lab.repository.LabRepository$userMadePalettes$1",
        f = "LabRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UserMadePalettesMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object input;

    public UserMadePalettesMapper(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Iterable palettes = (List)this.input;
        Collection models = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(palettes, 10));

        for (DatabasePaletteWithColors palette : (Iterable<DatabasePaletteWithColors>)palettes) {
            // A null row becomes a null model instead of being skipped, so output indexes line up
            // with the rows.
            Object model = palette != null ? app.flux.util.FluxUtilsKt.toPaletteModel(palette) : null;
            models.add(model);
        }

        return models;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        UserMadePalettesMapper mapper = new UserMadePalettesMapper(completion);
        mapper.input = value;
        return (Continuation)mapper;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((UserMadePalettesMapper)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

}
