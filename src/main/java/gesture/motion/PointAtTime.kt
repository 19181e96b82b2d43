/*
 * A pointer position with its timestamp; VelocityTracker treats time as milliseconds.
 */
package gesture.motion

import androidx.compose.ui.geometry.Offset

data class PointAtTime(val point: Offset, val time: Long) {
}
