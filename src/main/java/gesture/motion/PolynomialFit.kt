/*
 * Coefficients and confidence of a fit; VelocityTracker reads coefficients[1] and multiplies the x
 * and y confidences.
 */
package gesture.motion

data class PolynomialFit(val coefficients: List<Float>, val confidence: Float) {
}
