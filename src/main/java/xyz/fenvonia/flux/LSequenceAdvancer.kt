package xyz.fenvonia.flux

// Steps the index of sequence [index] forever and yields each new value.
suspend fun SequenceScope<Int>.advanceSequence(index: Int, service: FLuxService) {
    while (true) {
        // Wraps to 0 after the last element, so the index stays in range; with size 3 it goes 2 →
        // 0.
        if (service.indices[index] == service.lightGroups[index].size - 1) {
            service.indices[index] = 0
        } else {
            service.indices[index] += 1
        }

        for (i in 0 until 12) {
            if (i != index) {
                // Empty groups are skipped because nextIndex would point past their end.
                if (service.lightGroups[i].count() > 0) {
                    val nextIndex: Int =
                        if (service.indices[i] == service.lightGroups[i].size - 1) 0 else service.indices[i] + 1

                    // If another group's next light is the one just reached, that group steps once
                    // to skip it.
                    if (service.lightGroups[index][service.indices[index]]?.id == service.lightGroups[i][nextIndex]?.id) {
                        // Advance the index of the second sequence in this case
                        if (service.indices[i] == service.lightGroups[i].size - 1) service.indices[i] = 0 else service.indices[i] += 1
                    }
                }
            }
        }
        yield(service.indices[index])
    }
}
