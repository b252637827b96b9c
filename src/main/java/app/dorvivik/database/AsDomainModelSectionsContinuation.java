/*
 * Keeps the local values of the List overload of asDomainModel, which converts many tracks, across
 * each suspension, so the conversion can go on from the same point; invokeSuspend re-enters the
 * function with this object.
 */
package app.dorvivik.database;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Saved state of the suspending track list conversion
@DebugMetadata(c = "xyz.fenvonia.flux.dorvivik.database.DatabaseEntitiesKt", f = "DatabaseEntities.kt", l = 68, m = "asDomainModel")
public final class AsDomainModelSectionsContinuation extends ContinuationImpl {
    public Object savedCursor;
    public Object savedEntity;
    public Object savedList;
    public int savedIndex;
    public Object savedTrack;
    public Object savedItem;
    public int savedCount;
    public int savedTotal;
    public Object savedSections;
    public Object result;
    public int stateIndex;


    public AsDomainModelSectionsContinuation(Continuation continuation) {
        super(continuation);
    }

    /**
     * Records the resume value and sets the sign bit of stateIndex, the Kotlin coroutine marker
     * for a resumption, before calling asDomainModel again with a null list and this continuation
     * as its state.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateIndex |= Integer.MIN_VALUE;
        return xyz.fenvonia.flux.dorvivik.database.DatabaseEntitiesKt.asDomainModel((java.util.List) null, null, this);
    }
}
