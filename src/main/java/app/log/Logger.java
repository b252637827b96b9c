/*
 * Fans log calls out to sinks held in a static array. ROOT_TREE is itself a Tree whose methods
 * forward each message and its arguments to every element of trees, in array order. log sends
 * through the debug path only. Until trees is reassigned it holds EMPTY_TREES, so messages go
 * nowhere.
 */
package app.log;

import java.util.ArrayList;

public final class Logger {

    public static final Tree[] EMPTY_TREES = new Tree[0];

    static {
        new ArrayList<>();
    }

    public static volatile Tree[] trees = EMPTY_TREES;


    /**
     * A log sink; the root tree forwards every message to all planted trees.
     */
    public static abstract class Tree {

        public Tree() {
            new ThreadLocal<>();
        }

        public abstract void logDebug(String message, Object... args);

        public abstract void logError(String message, Object... args);


    }

    public static final Tree ROOT_TREE = new Tree() {

        @Override
        public void logDebug(String message, Object... args) {
            // The field is read once at loop start, so a reassignment during the loop does not
            // affect this call.
            for (Tree tree : trees) {
                tree.logDebug(message, args);
            }
        }

        @Override
        public void logError(String message, Object... args) {
            for (Tree tree : trees) {
                tree.logError(message, args);
            }
        }


    };

    public static void log(String message, Object... args) {
        ROOT_TREE.logDebug(message, args);
    }

}
