/*
 * Maps the single palette row emitted by the track cover query in LabRepository to a palette
 * model. The query yields no row when no palette carries the 'track cover' label. This mapper then
 * passes null through, so trackCoverFlow emits null rather than failing. invoke builds a new
 * instance for each emission, holding that row.
 */
package app.lab.repository;

import app.palette.model.DatabasePaletteWithColors;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
        c = "example.studio.flux.lab.repository.LabRepository$trackCoverPalette$1",
        f = "LabRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class TrackCoverPaletteMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object input;

    public TrackCoverPaletteMapper(Continuation completion) {
        super(2, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        DatabasePaletteWithColors palette = (DatabasePaletteWithColors)this.input;
        // A null row maps to null; any other row goes through toPaletteModel.
        return palette != null ? app.flux.util.FluxUtilsKt.toPaletteModel(palette) : null;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        TrackCoverPaletteMapper mapper = new TrackCoverPaletteMapper(completion);
        mapper.input = value;
        return (Continuation)mapper;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((TrackCoverPaletteMapper)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

}
