/*
 * Zero-filled float vector of fixed length; dot sums the products over this vector's size, so the
 * argument must be at least as long.
 */
package gesture.motion

/**
 * Simple Float Vector class.
 */
class FloatVector(val size: Int) {
    val values: Array<Float> = Array(size) { 0.0f }

    fun dot(a: FloatVector): Float {
        var result = 0f
        for (i in 0 until size) {
            result += values[i]!! * a.values[i]!!
        }
        return result
    }
}
