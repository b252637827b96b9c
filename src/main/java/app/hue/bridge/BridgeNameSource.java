/*
 * Declares a continuation-based loader that produces a list of bridge names.
 */
package app.hue.bridge;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface BridgeNameSource {
    Object loadBridgeNames(Continuation<? super List<String>> continuation);
}
