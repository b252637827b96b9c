/*
 * Combines a cover palette, a track and a premium status into a rebuilt track whose "track cover"
 * sections use the new palette, or null when nothing should change. invoke stores the three values
 * in a fresh instance's fields and runs invokeSuspend at once, which reads them back and decides.
 * The result is non-null only when the status is entitled, the palette title equals the track id,
 * and at least one "track cover" section holds a palette with a different title.
 */
package app.playback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import app.model.palette.ColorPalette;
import app.billing.db.PremiumStatus;
import app.dorvivik.model.Section;
import app.dorvivik.model.DorvivikTrack;

@DebugMetadata(c = "xyz.fenvonia.flux.FLuxService$observeTrackCoverPalette$3", f = "FLuxService.kt", l = {}, m = "invokeSuspend")
public final class CoverPaletteUpdater extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    // These three fields are set only by invoke on a new instance and read back by invokeSuspend.
    public Object coverPalette;
    public Object track;
    public Object premiumStatus;

    public CoverPaletteUpdater(Continuation continuation) {
        super(4, continuation);
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object palette, Object track, Object status, Object continuation) {
        ColorPalette colorPalette = (ColorPalette) palette;
        DorvivikTrack dorvivikTrack = (DorvivikTrack) track;
        PremiumStatus premiumStatus = (PremiumStatus) status;
        Continuation completion = (Continuation) continuation;
        // The status and continuation must be non-null; a null palette or track is allowed and
        // leads to a null result.
        Intrinsics.checkNotNullParameter(premiumStatus, "premiumStatus");
        Intrinsics.checkNotNullParameter(completion, "continuation");
        CoverPaletteUpdater coverPaletteUpdater = new CoverPaletteUpdater(completion);
        coverPaletteUpdater.coverPalette = colorPalette;
        coverPaletteUpdater.track = dorvivikTrack;
        coverPaletteUpdater.premiumStatus = premiumStatus;
        return coverPaletteUpdater.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ColorPalette coverPalette = (ColorPalette) this.coverPalette;
        DorvivikTrack spTrack = (DorvivikTrack) this.track;
        PremiumStatus premiumStatus = (PremiumStatus) this.premiumStatus;
        // The palette title is matched against the track id, so a palette built for another track
        // is ignored; for example, palette title "abc" with track id "xyz" returns null.
        if (coverPalette != null && premiumStatus != null && premiumStatus.entitled && spTrack != null && Intrinsics.areEqual(coverPalette.title, spTrack.id)) {
            List<Section> list = spTrack.sections;
            // Only rebuild when a "track cover" section still carries a different palette.
            boolean z = false;
            // An empty section list leaves z false, so the method returns null.
            if (!(list instanceof Collection) || !list.isEmpty()) {
                for (Section it : list) {
                    if (Intrinsics.areEqual(it.palette.label, "track cover") && !Intrinsics.areEqual(it.palette.title, coverPalette.title)) {
                        z = true;
                        break;
                    }
                }
            }
            if (z) {
                List<Section> sections = spTrack.sections;
                // Sections are copied in order; only those labelled "track cover" become copies
                // carrying the new palette with every other field kept, and the rest are reused as
                // they are.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sections, 10));
                Iterator it2 = sections.iterator();
                while (it2.hasNext()) {
                    Section it3;
                    it3 = (Section) it2.next();
                    if (Intrinsics.areEqual(it3.palette.label, "track cover")) {
                        it3 = new Section(it3.id, it3.start, it3.duration, it3.tempo, coverPalette, it3.strobeIntensity, it3.strobeEnabled, it3.allLightsThreshold, it3.brightnessThreshold, it3.overallBrightness, it3.allLightsPitches, it3.lastingEffect, it3.usingDefaultPalette, it3.usingDefaultAllLightsThreshold, it3.usingDefaultStrobeIntensity, it3.usingDefaultStrobeEnabled, it3.usingDefaultBrightnessThreshold, it3.usingDefaultOverallBrightness, it3.usingDefaultAllLightsPitches, it3.usingDefaultLastingEffect);
                    }
                    arrayList.add(it3);
                }
                // The new track keeps all fields but the section list, and the input track is left
                // unchanged.
                DorvivikTrack dorvivikTrack = new DorvivikTrack(spTrack.id, spTrack.name, spTrack.artists, spTrack.audibleThreshold, spTrack.durationThreshold, arrayList, spTrack.exclusions);
                return dorvivikTrack;
            }
        }
        // Null is returned for every case the checks above reject.
        return null;
    }
}
