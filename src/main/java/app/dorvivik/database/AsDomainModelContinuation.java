/*
 * Keeps the local values of the suspending asDomainModel conversion of one
 * DorvivikTrackWithSections while it is paused, so the conversion can go on from the same point
 * when it resumes; invokeSuspend is the way back in.
 */
package app.dorvivik.database;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Saved state of the suspending track conversion
@DebugMetadata(c = "xyz.fenvonia.flux.dorvivik.database.DatabaseEntitiesKt", f = "DatabaseEntities.kt", l = 56, m = "asDomainModel")
public final class AsDomainModelContinuation extends ContinuationImpl {
    public Object trackEntity;
    public Object domainSections;
    public float savedX;
    public float savedY;
    public Object result;
    public int stateIndex;
    public Object sectionEntities;
    public Object sectionsList;

    public AsDomainModelContinuation(Continuation continuation) {
        super(continuation);
    }

    /**
     * Stores the value it was resumed with, then sets the sign bit of stateIndex, which by
     * Kotlin's coroutine convention marks the call as a resumption rather than a fresh start; for
     * that reason the track argument passed back in can be null.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateIndex |= Integer.MIN_VALUE;
        return xyz.fenvonia.flux.dorvivik.database.DatabaseEntitiesKt.asDomainModel((DorvivikTrackWithSections) null, null, this);
    }
}
