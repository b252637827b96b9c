/*
 * Stops the effects in two service lists, read through spotifyDatabase and billingRepository, that
 * touch any of the given lights. Each list is scanned by index and position excludedIndex is
 * skipped. An effect is collected when containsAnyLight is true for lights or, failing that, for
 * extraLights, and each collected effect then gets finish followed by undoChanges. The first list
 * is scanned and stopped completely before the second is scanned. create and invoke rebuild the
 * job from its constructor values only.
 */
package app.playback;

import app.hue.effect.FLuxEffect;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import xyz.fenvonia.flux.FLuxService;

@DebugMetadata(c = "xyz.fenvonia.flux.FLuxService$stopDefaultEffects$1", f = "FLuxService.kt", l = {}, m = "invokeSuspend")
public final class StopDefaultEffectsJob extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {

    public final FLuxService service;

    // The same position is skipped in both lists, and a negative value skips nothing.
    public final int excludedIndex;

    // Either light list may be null, which means that list is not checked. With both null, no
    // effect is stopped.
    public final List<String> lights;

    public final List<String> extraLights;

    public StopDefaultEffectsJob(FLuxService fLuxService, int i2, List<String> list, List<String> list2, Continuation dVar) {
        super(2, dVar);
        this.service = fLuxService;
        this.excludedIndex = i2;
        this.lights = list;
        this.extraLights = list2;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        return (Continuation<Unit>) (Continuation) new StopDefaultEffectsJob(this.service, this.excludedIndex, this.lights, this.extraLights, dVar);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Continuation<? super Unit> dVar) {
        return ((StopDefaultEffectsJob) (Continuation) create(obj, dVar)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Stop the other effects of both lists that use any of the given lights.
        Iterable iterable = (Iterable) FLuxService.spotifyDatabase(this.service);
        ArrayList<Integer> arrayList = new ArrayList<>();
        int i2 = 0;
        for (Object obj2 : iterable) {
            int i3 = i2 + 1;
            Integer num2 = null;
            // The counter only goes negative after passing Integer.MAX_VALUE, and
            // throwIndexOverflow then throws.
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Integer valueOf = Integer.valueOf(i2);
            if (valueOf.intValue() != this.excludedIndex) {
                FLuxEffect fLuxEffect = (FLuxEffect) obj2;
                List<String> list = this.lights;
                // For example, with lights [a] and extraLights [b], an effect over [b,c] fails the
                // first test and matches the second, so its index is collected, while one over [c]
                // is not.
                if (list != null && fLuxEffect.containsAnyLight(list)) {
                    num2 = valueOf;
                } else {
                    List<String> list2 = this.extraLights;
                    if (list2 != null && fLuxEffect.containsAnyLight(list2)) {
                        num2 = valueOf;
                    }
                }
            }
            if (num2 != null) {
                arrayList.add(num2);
            }
            i2 = i3;
        }
        for (Integer t : arrayList) {
            int intValue = t.intValue();
            // Each effect is looked up again by index, so the list must not change between
            // collecting and stopping.
            FLuxEffect fLuxEffect = (FLuxEffect) FLuxService.spotifyDatabase(this.service).get(intValue);
            fLuxEffect.finish();
            fLuxEffect.undoChanges();
        }
        // The second list gets the same scan with its own index list, so indices from the first
        // list are never applied to it.
        Iterable iterable2 = (Iterable) FLuxService.billingRepository(this.service);
        ArrayList<Integer> arrayList2 = new ArrayList<>();
        int i4 = 0;
        for (Object obj3 : iterable2) {
            int i5 = i4 + 1;
            if (i4 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Integer valueOf2 = Integer.valueOf(i4);
            Integer num3 = null;
            if (valueOf2.intValue() != this.excludedIndex) {
                FLuxEffect fLuxEffect2 = (FLuxEffect) obj3;
                List<String> list2 = this.lights;
                if (list2 != null && fLuxEffect2.containsAnyLight(list2)) {
                    num3 = valueOf2;
                } else {
                    List<String> list3 = this.extraLights;
                    if (list3 != null && fLuxEffect2.containsAnyLight(list3)) {
                        num3 = valueOf2;
                    }
                }
            }
            if (num3 != null) {
                arrayList2.add(num3);
            }
            i4 = i5;
        }
        for (Integer t2 : arrayList2) {
            int intValue2 = t2.intValue();
            // As in the first list, undoChanges follows finish.
            FLuxEffect fLuxEffect3 = (FLuxEffect) FLuxService.billingRepository(this.service).get(intValue2);
            fLuxEffect3.finish();
            fLuxEffect3.undoChanges();
        }
        return Unit.INSTANCE;
    }
}
