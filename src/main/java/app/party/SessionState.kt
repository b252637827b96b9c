package app.party

/**
 * code values: STOPPED is -1, PENDING is 0, STARTED is 1.
 */
enum class SessionState(val code: Int) {
    STOPPED(-1),
    PENDING(0),
    STARTED(1);

    companion object {
        /**
         * values() builds a new array on each call; this one is shared, so do not modify it.
         */
        val allStates = values()

        // The name the party screen gives STARTED.
        val ACTIVE = STARTED
    }
}
