/*
 * Inserts a new palette and its colors as one DatabasePaletteWithColors for
 * LabRepository.createPalette, which runs it on the IO dispatcher. The loop turns each packed
 * integer into a color row whose position is its index in the list, so the stored order matches
 * the caller's order. create carries the label and color list over unchanged to each new run.
 */
package app.lab.repository;

import app.palette.model.DatabasePalette;
import app.palette.model.DatabasePaletteColor;
import app.palette.model.DatabasePaletteWithColors;
import app.palette.model.Paletted;
import app.palette.model.PaletteDaoImpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

@DebugMetadata(c = "example.studio.flux.lab.repository.LabRepository$createPalette$2", f = "LabRepository.kt", l = {}, m = "invokeSuspend")
public final class CreatePaletteContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LabRepository repository;
    public final String label;
    // Its elements are read as Numbers; any other element fails the cast in the loop.
    public final List colors;

    public CreatePaletteContinuation(LabRepository repository, String label, List colors, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.label = label;
        this.colors = colors;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Paletted dao = this.repository.database.getDao();
        // Built before the colors but inserted together with them below.
        DatabasePalette palette = new DatabasePalette(0, this.label, true, true, null, 17);
        Iterable colorValues = this.colors;
        ArrayList<DatabasePaletteColor> paletteColors = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(colorValues, 10));
        int index = 0;

        for (Object value : colorValues) {
            int nextIndex = index + 1;
            // The counter only turns negative if it wraps past Integer.MAX_VALUE, and that throws
            // instead of storing a negative position.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }

            Number position = new Integer(index);
            // For example 0x336699 gives red 51, green 102 and blue 153; the mask drops any alpha
            // byte, so 0xFF336699 gives the same three channels.
            int rgb = ((Number)value).intValue();
            // Split the packed color into its red, green and blue channels
            paletteColors.add(new DatabasePaletteColor(0, 0, position.intValue(), rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255, 1));
            index = nextIndex;
        }

        DatabasePaletteWithColors paletteWithColors = new DatabasePaletteWithColors(palette, paletteColors);
        ((PaletteDaoImpl)dao).insertPaletteWithColors(paletteWithColors);
        // Returns Unit after the insert; an exception from the dao reaches the caller of
        // createPalette through withContext.
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation)(new CreatePaletteContinuation(this.repository, this.label, this.colors, completion));
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((CreatePaletteContinuation)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }
}
