/*
 * Velocity in pixels per second, confidence, sampled time span and position change; EMPTY means no
 * motion with confidence 1.
 */
package gesture.motion

import androidx.compose.ui.geometry.Offset

data class VelocityEstimate(
        val pixelsPerSecond: Offset, public val confidence: Float,
        public val durationMillis: Long, public val offset: Offset
) {
    companion object {
        val EMPTY = VelocityEstimate(Offset.Zero, 1f, 0L, Offset.Zero)
    }
}
