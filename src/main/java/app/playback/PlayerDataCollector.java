/*
 * A flow collector that feeds each emitted track into the service's _dorvivikTrack state flow, so
 * subscribers to that flow see the latest non-null track.
 */
package app.playback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

import app.dorvivik.model.DorvivikTrack;

import xyz.fenvonia.flux.FLuxService;

/**
 * Copies each emitted track into _dorvivikTrack. Null emissions are dropped, so the last
 * non-null track stays.
 */
public final class PlayerDataCollector implements FlowCollector {
    public final FLuxService service;

    /**
     * Holds the service whose state flow receives the values.
     */
    public PlayerDataCollector(FLuxService fLuxService2) {
        this.service = fLuxService2;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        DorvivikTrack dorvivikTrack = (DorvivikTrack) obj;
        Object result;
        // emit returns Unit for both null and non-null input, so collection continues after a
        // dropped null.
        if (dorvivikTrack != null) {
            this.service._dorvivikTrack.setValue(dorvivikTrack);
            result = unit;
        } else {
            result = null;
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return unit;
    }
}
