/*
 * Sends one local broadcast with the service's current playback progress, but only while an audio
 * analysis is loaded. invoke creates a fresh task bound to the same service and runs it at once;
 * the value passed in is not used.
 */
package app.playback;

import android.content.Intent;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.analysis.model.AudioAnalysis;

import xyz.fenvonia.flux.FLuxService;

@DebugMetadata(c = "xyz.fenvonia.flux.FLuxService$startTimer$1", f = "FLuxService.kt", l = {}, m = "invokeSuspend")
public final class ProgressTimerTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FLuxService service;

    public ProgressTimerTask(FLuxService service, Continuation completion) {
        super(2, completion);
        this.service = service;
    }

    @Override
    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        ProgressTimerTask progressTimerTask = new ProgressTimerTask(this.service, completion);
        return progressTimerTask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ProgressTimerTask) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // With no analysis held, the method returns without broadcasting.
        if (((AudioAnalysis) FLuxService.getAudioAnalysisFlow(this.service).getValue()) != null) {
            // The intent action is "update-progress" and the progress goes in the "progress"
            // extra, so receivers must register for that action with the same local broadcast
            // manager.
            Intent putExtra = new Intent("update-progress").putExtra("progress", FLuxService.getPlaybackProgress(this.service));
            FLuxService.getLocalBroadcastManager(this.service).sendBroadcast(putExtra);
        }
        return Unit.INSTANCE;
    }
}
