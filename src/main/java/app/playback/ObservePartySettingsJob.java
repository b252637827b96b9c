/*
 * Applies each emitted PartySettings to the playback service. A null value changes nothing.
 * Otherwise the thresholds, effects, limits and color mode are copied to service fields, and the
 * integer strobeIntensity is mapped to the ScanLevel whose value matches it. If a track is loaded,
 * its sections are rebuilt so that every setting a section leaves at its default takes the new
 * value, and a new track with the new limits replaces the old one in trackState. If no track is
 * loaded, the per-section values go to the service's pending fields instead.
 */
package app.playback;

import app.hue.effect.ScanLevel;
import app.party.database.PartySettings;
import app.dorvivik.model.Section;
import app.dorvivik.model.DorvivikTrack;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import xyz.fenvonia.flux.FLuxService;

@DebugMetadata(c = "xyz.fenvonia.flux.FLuxService$observePartySettings$1", f = "FLuxService.kt", l = {}, m = "invokeSuspend")
public final class ObservePartySettingsJob extends SuspendLambda implements Function2<PartySettings, Continuation<? super Unit>, Object> {

    // Set by create. It may be null, which invokeSuspend treats as no settings.
    public Object partySettings;

    public final FLuxService service;

    public ObservePartySettingsJob(FLuxService fLuxService, Continuation dVar) {
        super(2, dVar);
        this.service = fLuxService;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        ObservePartySettingsJob observePartySettingsJob = new ObservePartySettingsJob(this.service, dVar);
        observePartySettingsJob.partySettings = obj;
        return (Continuation<Unit>) (Continuation) observePartySettingsJob;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(PartySettings partySettings, Continuation<? super Unit> dVar) {
        ObservePartySettingsJob observePartySettingsJob = (ObservePartySettingsJob) (Continuation) create(partySettings, dVar);
        Unit sVar = Unit.INSTANCE;
        observePartySettingsJob.invokeSuspend(sVar);
        return sVar;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        PartySettings partySettings = (PartySettings) this.partySettings;
        if (partySettings != null) {
            FLuxService service = this.service;
            // These four fields are written before the strobe lookup. If that lookup throws, they
            // keep the new values while the later fields keep the old ones.
            service.allLightsThreshold = partySettings.allLightsThreshold;
            service.brightnessThreshold = partySettings.brightnessThreshold;
            service.overallBrightness = partySettings.overallBrightness;
            service.lastingEffect = partySettings.lastingEffect;
            ScanLevel strobeLevel = null;
            // This is a linear search over ScanLevel.values(), and the first level whose value
            // equals strobeIntensity wins. A strobeIntensity that matches no level leaves
            // strobeLevel null.
            for (ScanLevel scanLevel : ScanLevel.values()) {
                if (scanLevel.value == partySettings.strobeIntensity) {
                    strobeLevel = scanLevel;
                    break;
                }
            }
            if (strobeLevel == null) {
                // An unmatched strobeIntensity aborts the rest of the update with
                // NoSuchElementException, before trackState or any pending field is touched.
                throw new NoSuchElementException("Array contains no element matching the predicate.");
            }
            service.strobeLevel = strobeLevel;
            service.beatEffect = partySettings.beatEffect;
            service.barEffect = partySettings.barEffect;
            // lowerLimit and upperLimit land in audibleThreshold and durationThreshold here and
            // are also passed to the new track below.
            service.audibleThreshold = partySettings.lowerLimit;
            service.durationThreshold = partySettings.upperLimit;
            service.colorCycling = partySettings.colorMode;
            DorvivikTrack track2 = service.trackState.getValue();
            if (track2 != null) {
                MutableStateFlow<DorvivikTrack> trackState = service.trackState;
                float lowerLimit = partySettings.lowerLimit;
                float upperLimit = partySettings.upperLimit;
                Iterable<Section> iterable = track2.sections;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                // Sections that use the default values take the new party settings.
                for (Section section : iterable) {
                    // Each setting is chosen by its own flag. For example, a section with
                    // usingDefaultAllLightsThreshold true and its own value 3 takes the settings'
                    // value, say 5, while with the flag false it keeps 3.
                    int allLightsThreshold = section.usingDefaultAllLightsThreshold ? partySettings.allLightsThreshold : section.allLightsThreshold;
                    double brightnessThreshold;
                    if (section.usingDefaultBrightnessThreshold) {
                        brightnessThreshold = partySettings.brightnessThreshold;
                    } else {
                        brightnessThreshold = section.brightnessThreshold;
                    }
                    double overallBrightness = section.usingDefaultOverallBrightness ? partySettings.overallBrightness : section.overallBrightness;
                    int lastingEffect = section.usingDefaultLastingEffect ? partySettings.lastingEffect : section.lastingEffect;
                    ScanLevel sectionStrobeLevel;
                    if (section.usingDefaultStrobeIntensity) {
                        sectionStrobeLevel = null;
                        // This repeats the lookup above with the same strobeIntensity, so it
                        // cannot fail once that one has succeeded.
                        for (ScanLevel scanLevel : ScanLevel.values()) {
                            if (scanLevel.value == partySettings.strobeIntensity) {
                                sectionStrobeLevel = scanLevel;
                                break;
                            }
                        }
                        if (sectionStrobeLevel == null) {
                            throw new NoSuchElementException("Array contains no element matching the predicate.");
                        }
                    } else {
                        // Sections with their own strobe intensity keep that ScanLevel unchanged.
                        sectionStrobeLevel = section.strobeIntensity;
                    }
                    arrayList.add(Section.copy(section, null, 0, 0, 0, null, sectionStrobeLevel, false, allLightsThreshold, brightnessThreshold, overallBrightness, null, lastingEffect, false, false, false, false, false, false, false, false, 1045599));
                }
                // The old track is not modified. A new copy carrying the rebuilt sections and the
                // new limits becomes the flow's value.
                trackState.setValue(DorvivikTrack.copy(track2, null, null, null, lowerLimit, upperLimit, arrayList, null, 71));
            } else {
                // Without a track, only these five values are kept as pending. The limits, effects
                // and color mode live only in the service fields set above.
                FLuxService.setPendingAllLightsThreshold(service, partySettings.allLightsThreshold);
                service.pendingBrightnessThreshold = partySettings.brightnessThreshold;
                service.pendingOverallBrightness = partySettings.overallBrightness;
                service.pendingLastingEffect = partySettings.lastingEffect;
                ScanLevel pendingStrobeLevel = null;
                for (ScanLevel scanLevel : ScanLevel.values()) {
                    if (scanLevel.value == partySettings.strobeIntensity) {
                        pendingStrobeLevel = scanLevel;
                        break;
                    }
                }
                if (pendingStrobeLevel == null) {
                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                }
                service.pendingStrobeLevel = pendingStrobeLevel;
            }
        }
        return Unit.INSTANCE;
    }
}
