/*
 * Applies each emitted color palette to the playback service. When trackState holds a track, every
 * section is copied, those with usingDefaultPalette taking the new palette, and a new track with
 * these sections replaces the old one in the flow. With no track, the palette goes to
 * pendingPalette instead. In both cases currentPalette ends up as the new palette. Each emission
 * gets its own instance through create, which carries the same service over.
 */
package app.playback;

import app.model.palette.ColorPalette;
import app.dorvivik.model.Section;
import app.dorvivik.model.DorvivikTrack;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import xyz.fenvonia.flux.FLuxService;

@DebugMetadata(c = "xyz.fenvonia.flux.FLuxService$observePalette$2", f = "FLuxService.kt", l = {}, m = "invokeSuspend")
public final class ApplyPaletteJob extends SuspendLambda implements Function2<ColorPalette, Continuation<? super Unit>, Object> {

    // Set only by create and read back in invokeSuspend with a cast to ColorPalette.
    public Object palette;

    public final FLuxService service;

    public ApplyPaletteJob(FLuxService fLuxService, Continuation dVar) {
        super(2, dVar);
        this.service = fLuxService;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        ApplyPaletteJob applyPaletteJob = new ApplyPaletteJob(this.service, dVar);
        applyPaletteJob.palette = obj;
        return (Continuation<Unit>) (Continuation) applyPaletteJob;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(ColorPalette colorPalette, Continuation<? super Unit> dVar) {
        // A fresh instance per call keeps one emission's palette apart from another's.
        // invokeSuspend has no suspension point, so it runs to the end here.
        ApplyPaletteJob applyPaletteJob = (ApplyPaletteJob) (Continuation) create(colorPalette, dVar);
        Unit sVar = Unit.INSTANCE;
        applyPaletteJob.invokeSuspend(sVar);
        return sVar;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ColorPalette colorPalette = (ColorPalette) this.palette;
        DorvivikTrack track2 = this.service.trackState.getValue();
        if (track2 != null) {
            MutableStateFlow<DorvivikTrack> trackState = this.service.trackState;
            Iterable<Section> iterable = track2.sections;
            // collectionSizeOrDefault presizes the list to the section count, or to 10 when
            // sections is not a Collection.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Section section : iterable) {
                // Sections with usingDefaultPalette follow the new palette, and the rest keep
                // their own.
                arrayList.add(Section.copy(section, null, 0, 0, 0, section.usingDefaultPalette ? colorPalette : section.palette, null, false, 0, 0.0d, 0.0d, null, 0, false, false, false, false, false, false, false, false, 1048559));
            }
            // A new DorvivikTrack replaces the old one instead of changing it in place. MutableStateFlow
            // emits only values unequal to its current one.
            trackState.setValue(DorvivikTrack.copy(track2, null, null, null, 0.0f, 0.0f, arrayList, null, 95));
        } else {
            this.service.pendingPalette = colorPalette;
        }
        // Written after both branches, so it changes even when no track is loaded.
        this.service.currentPalette = colorPalette;
        return Unit.INSTANCE;
    }
}
