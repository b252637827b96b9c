/*
 * Formats a Long of milliseconds as whole minutes, a colon, and two-digit seconds, and is reached
 * through the single INSTANCE field. A null value is rejected by the Kotlin null check before any
 * arithmetic.
 */
package app.dorvivik;

import androidx.arch.core.util.Function;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class ElapsedTimeFormatter<I, O> implements Function {

    @Override
    public Object apply(Object p1) {
        Long millis = (Long) p1;
        Object[] objs = new Object[2];
        Intrinsics.checkNotNullExpressionValue(millis, "it");
        objs[0] = Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millis));
        // Whole minutes are subtracted back out of the total seconds. For example, 61000 ms gives
        // 61 − 60 = 1 and prints "1:01", while 59999 ms truncates to 0 minutes and 59 seconds,
        // giving "0:59".
        objs[1] = Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millis) -
                               TimeUnit.MINUTES.toSeconds(
                                       TimeUnit.MILLISECONDS.toMinutes(millis)));
        return String.format("%d:%02d", objs);
    }

    public static final ElapsedTimeFormatter INSTANCE = new ElapsedTimeFormatter();
}
