/*
 * Declares a continuation-based lookup that delivers a list of bridge names.
 */
package app.hue.bridge;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface BridgeNameFinder {
    Object findBridgeNames(Continuation<? super List<String>> continuation);
}
