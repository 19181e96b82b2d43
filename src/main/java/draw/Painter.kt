package draw

import w0.d
import w0.r_2
import y0.e_2
import e2.i_2

abstract class Painter {

    var drawScope: d? = null

    /**
     * Intrinsic size of the [Painter].
     */
    abstract val intrinsicSize: Long

    var sizeSpecified = false

    var colorFilter: r_2? = null

    var alpha: Float = 1.0f

    var layoutDirection: i_2 = i_2.Ltr

    /**
     * Nothing keeps this lambda, so it never reaches onDraw on its own.
     */
    init {
        // The draw callback is created but not kept.
        val drawLambda: e_2.() -> Unit = { onDraw(this) }
    }

    /**
     * Implementations return whether they handled alpha themselves.
     */
    abstract fun applyAlpha(alpha: Float): Boolean

    /**
     * Null clears the filter; the Boolean reports whether the filter was handled.
     */
    abstract fun applyColorFilter(colorFilter: r_2?): Boolean

    /** Method responsible for actual drawing into the provided scope. */
    abstract fun onDraw(scope: e_2)
}
