/*
 * Stops the chill effects that share lights with a given effect. invokeSuspend walks the service's
 * chill effect list, skips position excludedIndex, and collects the index of every effect whose
 * delegate lights include any of the given lights. A second pass fetches each collected effect by
 * index and calls finish and then restoreLights. The work is fixed at construction, because create
 * and invoke carry over only the service, index and lights.
 */
package app.playback;

import app.hue.effect.ChillEffect;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import xyz.fenvonia.flux.FLuxService;

@DebugMetadata(c = "xyz.fenvonia.flux.FLuxService$stopChillEffects$1", f = "FLuxService.kt", l = {}, m = "invokeSuspend")
public final class StopChillEffectsJob extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {

    public final FLuxService service;

    // This position in the chill effect list is never stopped. A negative value matches no
    // position, so every overlapping effect is stopped.
    public final int excludedIndex;

    public final List<String> lights;

    public StopChillEffectsJob(FLuxService fLuxService, int i2, List<String> list, Continuation dVar) {
        super(2, dVar);
        this.service = fLuxService;
        this.excludedIndex = i2;
        this.lights = list;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        return (Continuation<Unit>) (Continuation) new StopChillEffectsJob(this.service, this.excludedIndex, this.lights, dVar);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Continuation<? super Unit> dVar) {
        return ((StopChillEffectsJob) (Continuation) create(obj, dVar)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Collect the indices of the other chill effects that use any of the given lights.
        Iterable iterable = (Iterable) FLuxService.chillEffectsOf(this.service);
        ArrayList<Integer> arrayList = new ArrayList<>();
        int i2 = 0;
        for (Object obj2 : iterable) {
            int i3 = i2 + 1;
            Integer num2 = null;
            // A negative index means the counter wrapped past Integer.MAX_VALUE, and
            // throwIndexOverflow throws rather than continuing.
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Integer valueOf = Integer.valueOf(i2);
            if (valueOf.intValue() != this.excludedIndex) {
                ChillEffect chillEffect = (ChillEffect) obj2;
                List<String> list = this.lights;
                List<String> effectLights = chillEffect.delegate.lights;
                boolean containsAnyLight = false;
                // For example, with lights [a], effects 0:[a,b], 1:[c], 2:[a] and excludedIndex 0,
                // only index 2 is collected. An empty lights list collects nothing.
                for (String light : effectLights) {
                    if (list.contains(light)) {
                        containsAnyLight = true;
                        break;
                    }
                }
                if (containsAnyLight) {
                    num2 = valueOf;
                }
            }
            if (num2 != null) {
                arrayList.add(num2);
            }
            i2 = i3;
        }
        for (Integer t : arrayList) {
            int intValue = t.intValue();
            // Effects are looked up again by index, so the list must keep its order and size
            // between the two passes.
            ChillEffect chillEffect = (ChillEffect) FLuxService.chillEffectsOf(this.service).get(intValue);
            chillEffect.finish();
            chillEffect.restoreLights();
        }
        return Unit.INSTANCE;
    }
}
