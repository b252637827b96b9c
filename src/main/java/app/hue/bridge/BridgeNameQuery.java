/*
 * Declares a continuation-based query that yields a list of bridge names.
 */
package app.hue.bridge;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface BridgeNameQuery {

    Object queryBridgeNames(Continuation<? super List<String>> continuation);
}
