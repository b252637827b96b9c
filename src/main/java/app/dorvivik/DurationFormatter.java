/*
 * Turns a Long count of milliseconds into a minutes:seconds string and is shared through one
 * INSTANCE used as a Function; a null input fails the Kotlin null check with a
 * NullPointerException.
 */
package app.dorvivik;

import androidx.arch.core.util.Function;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class DurationFormatter<I, O> implements Function {

    @Override
    public Object apply(Object p1) {
        Long millis = (Long) p1;
        Object[] objs = new Object[2];
        Intrinsics.checkNotNullExpressionValue(millis, "it");
        objs[0] = Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millis));
        // This is the seconds left after whole minutes. For example, 125000 ms is 125 seconds
        // minus 2 × 60, so 5, shown padded as "2:05". Minutes never wrap into hours, so 3725000 ms
        // gives "62:05".
        objs[1] = Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millis) -
                               TimeUnit.MINUTES.toSeconds(
                                       TimeUnit.MILLISECONDS.toMinutes(millis)));
        return String.format("%d:%02d", objs);
    }

    public static final DurationFormatter INSTANCE = new DurationFormatter();
}
