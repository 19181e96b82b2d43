/*
 * Glide bitmap transformation that copies the loaded image onto a pooled bitmap and strokes a
 * circle over it. The cache key, equals and hashCode all come from the border width and color, so
 * Glide treats instances with equal settings as the same transformation.
 */
package app.data

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Draws a ring of [borderWidth] pixels in [borderColor] round a circle-cropped image (the avatar).
 */
class BorderTransformation(private val borderWidth: Int, private val borderColor: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The result keeps the source size; outWidth and outHeight are not used.
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(toTransform, 0f, 0f, null)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = borderWidth.toFloat()
            color = borderColor
        }
        // The stroke is centered on the radius, so half its width is taken off to keep the outer
        // edge on the bitmap: a 100x80 image with width 4 gives 40 - 2 = 38, painting from 36 to
        // 40.
        val radius = minOf(toTransform.width, toTransform.height) / 2f - borderWidth / 2f
        canvas.drawCircle(toTransform.width / 2f, toTransform.height / 2f, radius, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("app.data.BorderTransformation$borderWidth$borderColor".toByteArray())
    }

    override fun equals(other: Any?) =
        other is BorderTransformation && other.borderWidth == borderWidth && other.borderColor == borderColor

    override fun hashCode() = "app.data.BorderTransformation$borderWidth$borderColor".hashCode()
}
