/*
 * Holds a shared, fixed-size list of two lowercase keyword strings.
 */
package app.hue.bridge;

import java.util.List;

public final class HueNames {

    public static final List<String> KEYWORDS = kotlin.collections.CollectionsKt.listOf(new String[]{"philips", "hue"});
}
