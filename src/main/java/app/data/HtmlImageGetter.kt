/*
 * Supplies images to Html.fromHtml for a TextView. Each image tag gets an empty placeholder
 * drawable at once, and Glide fills it in later. When a load finishes, the placeholder is sized to
 * a fixed width and the TextView text is reassigned, so the layout is redone with the real image.
 */
package app.data

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.util.HashMap

class HtmlImageGetter(
    private val textView: TextView
) :
    Html.ImageGetter {

    // 定义 Paint 对象
    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val imageCache = HashMap<String, Drawable>()

    @Suppress("DEPRECATION")
    override fun getDrawable(source: String): Drawable {
        // Level 0 has no drawable and no bounds, so the image takes no space until its load
        // completes.
        val drawable = LevelListDrawable()

        // 使用 Glide 异步加载图片
        val glideRequest = Glide.with(textView).load(source)
        glideRequest
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    drawable.addLevel(1, 1, resource)
                    val width = resource.intrinsicWidth
                    val height = resource.intrinsicHeight

                    // 宽度固定为 343dp，高度按图片比例缩放
                    drawable.bounds = Rect(0, 0, dpToPixels(343), (dpToPixelsFloat(343f) / width * height).toInt())
                    drawable.level = 1
                    textView.invalidate()
                    // Reassigning the same text makes the TextView lay out again with the new
                    // bounds; invalidate alone only redraws.
                    textView.text = textView.text
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // 不需要实现
                }
            })

        return drawable
    }
}
