/*
 * A character span that sets the paint's letter spacing and, once a size is set, paints text with
 * a shader that the ShaderBrush creates for that size.
 */
package app.text.span

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ShaderBrush

/**
 * 渐变色文字
 */
class GradientTextSpan(
    val shaderFactory: ShaderBrush,
    val letterSpacing: Float) : CharacterStyle(), UpdateAppearance {
    /**
     * While this is null, the paint keeps whatever shader it already had.
     */
    var shader: Size? = null

    override fun updateDrawState(tp: TextPaint?) {
        if (tp != null) {
            if (shader != null) {
                tp.setShader(shaderFactory.createShader(shader!!))
            }
            tp.letterSpacing = letterSpacing
        }
    }
}
