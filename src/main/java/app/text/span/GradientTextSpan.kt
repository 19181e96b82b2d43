package app.text.span

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import ab.e_2
import v0.f_2
import w0.e0_2

/**
 * 渐变色文字
 */
class GradientTextSpan(
    val shaderFactory: e0_2,
    val letterSpacing: Float) : CharacterStyle(), UpdateAppearance {
    /**
     * The factory's shader is applied only once this field is non-null; while it stays null the
     * span sets letter spacing alone.
     */
    var shader: f_2? = null

    override fun updateDrawState(tp: TextPaint?) {
        if (tp != null) {
            if (shader != null) {
                tp.setShader(shaderFactory.b())
            }
            e_2.u1(tp, letterSpacing)
        }
    }
}
