package xyz.fenvonia.flux

// Steps the mock index of sequence [index] forever and yields each new value.
suspend fun SequenceScope<Int>.advanceMockSequence(index: Int, service: FLuxService) {
    while (true) {
        // Wraps to 0 after the last element; with size 3 the mock index goes 2 → 0.
        if (service.mockIndices[index] == service.lightGroups[index].size - 1) {
            service.mockIndices[index] = 0
        } else {
            service.mockIndices[index] += 1
        }

        // Only mockIndices change here, while lightGroups is the same list advanceSequence reads.
        for (i in 0 until 12) {
            if (i != index) {
                if (service.lightGroups[i].count() > 0) {
                    val nextIndex: Int =
                        if (service.mockIndices[i] == service.lightGroups[i].size - 1) 0 else service.mockIndices[i] + 1

                    if (service.lightGroups[index][service.mockIndices[index]]?.id == service.lightGroups[i][nextIndex]?.id) {
                        // Advance the index of the second sequence in this case
                        if (service.mockIndices[i] == service.lightGroups[i].size - 1) service.mockIndices[i] = 0 else service.mockIndices[i] += 1
                    }
                }
            }
        }
        // The loop never ends, so callers must take a bounded number of values.
        yield(service.mockIndices[index])
    }
}
