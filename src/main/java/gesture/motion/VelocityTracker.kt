/*
 * Estimates pointer velocity from a 20-slot ring of timed samples. estimateVelocity starts at the
 * sample in slot head and walks back through lower slots. It keeps samples while they are within
 * 100 ms of that sample and no two kept neighbours are more than 40 ms apart. It then fits x and y
 * against time with polynomialFit.
 */
package gesture.motion

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity

import java.util.ArrayList

import fitting.polynomialFit

private const val historySize = 20
private const val historyMaxAgeMs = 100L
private const val assumePointerMoveStoppedMs = 40L

class VelocityTracker {
    /**
     * A null slot ends the walk in estimateVelocity.
     */
    val samples: Array<PointAtTime?> = Array(historySize) { null }
    var lastTime: Offset = Offset.Zero
    /**
     * The reference slot for estimateVelocity; the walk continues at lower indices and wraps from
     * 0 to 19.
     */
    var head = 0

    fun estimateVelocity(): Velocity {
        val x = ArrayList<Float>()
        val y = ArrayList<Float>()
        // Times relative to the head sample in ms, all zero or negative.
        val v = ArrayList<Float>()

        var index = head


        val oldestSample = samples[index]

        var estimation = VelocityEstimate.EMPTY


        if (oldestSample != null) {
            var counter = 0
            var newestSample: PointAtTime = oldestSample
            do {
                val newer = samples[index]
                if (newer == null) {
                    break
                }

                // On the first pass the sample is the head itself, so age and delta are both 0;
                // delta is the gap to the previously kept sample.
                val age = (oldestSample.time - newer.time).toFloat()
                val delta = Math.abs(newer.time - newestSample.time).toFloat()
                if (age > historyMaxAgeMs || delta > assumePointerMoveStoppedMs) {

                    break
                }

                val pos = newer.point
                x.add(pos.x)
                y.add(pos.y)
                v.add(-age)

                // Setting 0 to historySize makes the decrement land on the last slot, 19.
                index = if (index == 0) historySize else index
                index--

                counter += 1
                newestSample = newer

            } while (counter < historySize)

            val position = oldestSample.point
            val lastSample = newestSample.time
            val lastPosition = newestSample.point
            // Example: samples at 1000, 990 and 980 ms give v = 0, -10, -20; a coefficients[1] in
            // pixels per ms times 1000 gives pixels per second.
            if (counter >= 3) {
                try {
                    val xFit = polynomialFit(v, x)
                    val yFit = polynomialFit(v, y)
                    estimation = VelocityEstimate(
                            Offset(xFit.coefficients[1] * 1000,
                                    yFit.coefficients[1] * 1000),
                            xFit.confidence * yFit.confidence,
                            oldestSample.time - lastSample,
                            position - lastPosition
                    )
                } catch (e: IllegalArgumentException) {
                    // A failed fit gives zero velocity instead of an exception.
                    estimation = VelocityEstimate.EMPTY
                }
            } else {
                // With one or two samples there is nothing to fit, so the velocity is zero with
                // confidence 1.
                estimation = VelocityEstimate(
                        Offset.Zero,
                        1.0f,
                        oldestSample.time - lastSample,
                        position - lastPosition
                )
            }
        }
        // Only the velocity is returned; confidence, duration and offset are dropped.
        val vel = estimation.pixelsPerSecond
        return Velocity(vel.x, vel.y)
    }
}
