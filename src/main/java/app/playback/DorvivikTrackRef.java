package app.playback;

import kotlin.jvm.internal.PropertyReference0Impl;

import xyz.fenvonia.flux.FLuxService;

/**
 * Bound to one service. Each get reads _dorvivikTrack afresh, so a reassigned field is seen.
 */
public final class DorvivikTrackRef extends PropertyReference0Impl {
    public DorvivikTrackRef(FLuxService fLuxService) {
        super(fLuxService, FLuxService.class,
                "_dorvivikTrack", "get_dorvivikTrack()Lkotlinx/coroutines/flow/MutableStateFlow;", 0);
    }

    @Override // kotlin.reflect.KProperty0
    public Object get() {
        return ((FLuxService) this.receiver)._dorvivikTrack;
    }
}
