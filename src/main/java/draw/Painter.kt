package draw

import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

abstract class Painter {

    var drawScope: AndroidPaint? = null

    /**
     * Intrinsic size of the [Painter].
     */
    abstract val intrinsicSize: Long

    var sizeSpecified = false

    var colorFilter: ColorFilter? = null

    var alpha: Float = 1.0f

    var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    /**
     * Nothing keeps this lambda, so it never reaches onDraw on its own.
     */
    init {
        // The draw callback is created but not kept.
        val drawLambda: DrawScope.() -> Unit = { onDraw(this) }
    }

    /**
     * Implementations return whether they handled alpha themselves.
     */
    abstract fun applyAlpha(alpha: Float): Boolean

    /**
     * Null clears the filter; the Boolean reports whether the filter was handled.
     */
    abstract fun applyColorFilter(colorFilter: ColorFilter?): Boolean

    /** Method responsible for actual drawing into the provided scope. */
    abstract fun onDraw(scope: DrawScope)
}
