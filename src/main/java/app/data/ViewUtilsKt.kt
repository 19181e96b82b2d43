/*
 * View, text and Bundle helpers used across the UI. HTML text is rewritten by convertHtmlTags and
 * then rendered by setHtmlText with images loaded asynchronously. View trees are searched
 * recursively, and dp values are converted with the system display metrics. The toolbar helpers
 * look up fixed child ids, so they work only on toolbars whose layout contains those views.
 */
@file:JvmName("ViewUtilsKt")

package app.data

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.iterator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.html.CustomTagHandler
import app.listener.MultiActionClickListener
import com.bumptech.glide.Glide
import com.zaldaren.cpa.R
import com.zaldaren.cpa.widget.AnalysisContentItem
import java.io.Serializable
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

//向上转型
infix fun <T : View> T.setOnClick(block: T.() -> Unit) {
    val v = this@setOnClick
    // The block keeps the receiver's own type T, so it can use that view's members without a cast;
    // the 1 is passed to MultiActionClickListener unchanged.
    v.setOnClickListener(MultiActionClickListener(block, 1))
}

fun convertHtmlTags(str: String): String {
    return str.replace("http:", "https:")
        .replace("https://file", "http://file")
        .replace("<p class=\"ql-align-justify\">", "<p>")
        .replace(Regex(" (?![^<]*>)"), "&nbsp;")
        .replace("<img&nbsp;", "<img ")
}

fun String.stripHtmlTags(): String {
    return removeHtmlTags(this)
}

// 工具函数：在父视图中扩大 view 的点击区域
fun postToParent(id: Int, view: View?) {
    view?.let {
        // The view must already have a parent, otherwise this cast throws.
        val parent = it.parent as View
        // Posted so that the hit rectangle is read after the parent has laid out its children.
        parent.post {
            val rect = Rect()
            it.getHitRect(rect)
            // id is used as a pixel amount added on each side: a 100x40 view with id 20 gets a
            // 140x80 touch area.
            rect.top -= id
            rect.bottom += id
            rect.left -= id
            rect.right += id
            // A parent holds only one touch delegate, so calling this for a second child of the
            // same parent replaces the first child's enlarged area.
            parent.touchDelegate = TouchDelegate(rect, it)
        }
    }
}

// 工具函数：格式化时间
fun formatDuration(duration: Long): String {
    // duration is in milliseconds, and minutes are not capped at 59: 125000 ms gives 02:05,
    // 3900000 ms gives 65:00, and zero or negative values give 00:00.
    return if (duration > 0) {
        val minute = TimeUnit.MILLISECONDS.toMinutes(duration)
        val second =
            TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(minute)
        String.format("%02d:%02d", minute, second)
    } else {
        "00:00"
    }
}


fun findContentItems(view: View): ArrayList<AnalysisContentItem> {
    val contentItems = ArrayList<AnalysisContentItem>()
    // A depth-first search that stops at the first AnalysisContentItem on each branch, so items
    // nested inside another item are not collected.
    if (view is AnalysisContentItem) {
        contentItems.add(view)
    } else if (view is ViewGroup) {
        val viewGroupIterator: Iterator<View> = view.iterator()
        while (viewGroupIterator.hasNext()) {
            val childView: View = viewGroupIterator.next()
            contentItems.addAll(findContentItems(childView))
        }
    }
    return contentItems
}

fun findTextViews(view: View): ArrayList<TextView> {
    val textViews = ArrayList<TextView>()
    if (view is TextView) {
        textViews.add(view)
    } else if (view is ViewGroup) {
        // In this depth-first walk, whole AnalysisContentItem subtrees are skipped, so none of
        // their TextViews appear in the result.
        if (view is AnalysisContentItem) {
            //AnalysisContentItem control text convert
        } else {
            val viewGroupIterator: Iterator<View> = view.iterator()
            while (viewGroupIterator.hasNext()) {
                val childView: View = viewGroupIterator.next()
                textViews.addAll(findTextViews(childView))
            }
        }
    }
    return textViews
}

fun dpToPixelsFloat(dp: Float): Float {
    // Uses the system display metrics instead of a Context; at density 3, 343 dp is 1029 px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        Resources.getSystem().displayMetrics
    )
}

fun dpToPixels(dp: Int): Int {
    // The float result is truncated, so 1.5 dp at density 3 (4.5 px) becomes 4.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}

fun getSuperTypeArgument(obj: Any): Type {
    // Takes the first type argument of the object's direct superclass, such as Bar for a class
    // declared as Foo : Base<Bar>(); the cast throws if that superclass has no type arguments.
    Log.d("TAG", "getVmClazz: " + (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0])
    return (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}


@JvmField
var cachedState: BorderTransformation? = null


fun TextView.setHtmlText(str: String) {
    // Rewritten first so that spaces outside tags survive HTML parsing as &nbsp; and image
    // addresses carry the rewritten scheme.
    val convertedSource = convertHtmlTags(str)
    val text0 = HtmlCompat.fromHtml(
        convertedSource,
        HtmlCompat.FROM_HTML_MODE_LEGACY,
        HtmlImageGetter(this),
        CustomTagHandler(context)
    )
    text = text0
    movementMethod = LinkMovementMethod.getInstance()
}

fun SwipeRefreshLayout.applyRefreshColors() {
    this.setColorSchemeColors(
        ContextCompat.getColor(context, R.color.c_5478FF),
        ContextCompat.getColor(context, R.color.c_5478FF),
        ContextCompat.getColor(context, R.color.c_5478FF)
    )
    this.setProgressBackgroundColorSchemeColor(Color.WHITE) // 设置背景颜色
    this.setSize(SwipeRefreshLayout.DEFAULT) // 设置大小
    // The pull distance is in pixels, so the trigger point varies with screen density.
    this.setDistanceToTriggerSync(100)
}

fun Toolbar.setToolbarTitle(cTitle: String) {
    // The toolbar layout must contain a TextView with the id toolbar_title, otherwise the lookup
    // returns null and the assignment fails.
    val titleTextView = this.findViewById<TextView>(R.id.toolbar_title)
// 直接设置标题文本
    titleTextView.text = cTitle
}

fun Toolbar.setToolbarTitleColor() {
    // 获取 Toolbar 标题
    val titleTextView = this.findViewById<TextView>(R.id.toolbar_title)
    titleTextView.setTextColor(this.resources.getColor(R.color.black))
}

fun Toolbar.setBackClickListener(block: View.() -> Unit) {
    this.findViewById<LinearLayout>(R.id.llToobarBack)
        .setOnClick(ToolbarCallback(this, block))
}

fun Toolbar.clearToolbarRight() {
    this.findViewById<TextView>(R.id.toolbar_right).text = ""
}

// 扩展函数封装
fun ImageView.loadImageRes(mContext: Context, resID: Int) {
    Glide.with(mContext).load(resID).into(this)
}

fun ImageView.loadImageUrl(mContext: Context, url: String) {
    Glide.with(mContext).load(url).into(this)
}


fun TextView?.setBackgroundWithRadius(colorHex: String, cornerRadius: Float) {
    // A null receiver does nothing. An unparsable colorHex makes Color.parseColor throw. Any
    // existing background is replaced, and cornerRadius is in pixels.
    this?.let {
        val drawable = GradientDrawable()
        // 设置背景颜色
        drawable.setColor(Color.parseColor(colorHex))
        // 设置圆角半径
        drawable.cornerRadius = cornerRadius
        // 将背景设置给 TextView
        it.background = drawable
    }
}

fun removeHtmlTags(input: String): String {
    // The lazy pattern removes each shortest <...> span, so "a <b>x</b>" becomes "a x"; entities
    // such as &nbsp; are kept.
    val htmlTagPattern = Pattern.compile("<.*?>")
    val matcher = htmlTagPattern.matcher(input)
    return matcher.replaceAll("")
}

// 设置文本颜色
fun TextView.setTextColorFromHex(hexColor: String) {
    this.setTextColor(Color.parseColor(hexColor))
}

/**
 * 在字符串前拼接 appendStr，并将拼接的前缀设置为指定颜色并加粗
 * @param color 前缀的颜色
 * @param appendStr 拼接在前面的字符串
 */
fun String.buildColoredPrefix(
    color: Int,
    appendStr: String
): SpannableString {
    val fullText = "$appendStr$this"
    // The spans cover only the prefix: for appendStr "1. " and "abc", the text is "1. abc" and
    // both spans cover 0 to 3.
    val length = appendStr.length

    return SpannableString(fullText).apply {
        // 第一部分的样式设置
        setSpan(
            ForegroundColorSpan(color), // 字体颜色
            0, length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // This span is inclusive at the start, so text inserted at position 0 later also becomes
        // bold, while the color span does not grow.
        setSpan(
            StyleSpan(Typeface.BOLD), // 加粗样式
            0, length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }


}

/**
 * Copies each map entry into a new Bundle using the put method that matches the value's runtime
 * type; a value that matches no branch throws an Exception naming its class, which stops the whole
 * conversion.
 */
fun toBundle(map: Map<String, Any?>): Bundle =
    Bundle().also { bundle ->
        map.forEach {
            val value = it.value
            val key = it.key

            // Branches are tried in order, so a String takes putString before the CharSequence
            // branch, and any Serializable not matched above is caught near the end.
            when (value) {
                null -> bundle.putSerializable(key, null)
                is Boolean -> bundle.putBoolean(key, value)
                is Byte -> bundle.putByte(key, value)
                is Char -> bundle.putChar(key, value)
                is Short -> bundle.putShort(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Float -> bundle.putFloat(key, value)
                is Double -> bundle.putDouble(key, value)
                is String -> bundle.putString(key, value)
                is CharSequence -> bundle.putCharSequence(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is BooleanArray -> bundle.putBooleanArray(key, value)
                is ByteArray -> bundle.putByteArray(key, value)
                is CharArray -> bundle.putCharArray(key, value)
                is DoubleArray -> bundle.putDoubleArray(key, value)
                is FloatArray -> bundle.putFloatArray(key, value)
                is IntArray -> bundle.putIntArray(key, value)
                is LongArray -> bundle.putLongArray(key, value)
                is Collection<*> -> {
                    // The element type is taken from the first element only. An empty collection,
                    // or one whose first element has another type, is skipped without error, and
                    // the collection must be an ArrayList or the cast throws.
                    when (value.firstOrNull()) {
                        is String -> bundle.putStringArrayList(
                            key,
                            value as ArrayList<String>
                        )
                        is Int -> bundle.putIntegerArrayList(
                            key,
                            value as ArrayList<Int>
                        )
                        is Parcelable -> bundle.putParcelableArrayList(
                            key,
                            value as ArrayList<Parcelable>
                        )
                        is CharSequence -> bundle.putCharSequenceArrayList(
                            key,
                            value as ArrayList<CharSequence>
                        )
                        else -> {
                        }
                    }
                }
                is Array<*> -> when {
                    value.isArrayOf<Parcelable>() -> bundle.putParcelableArray(key, value as Array<Parcelable>)
                    value.isArrayOf<CharSequence>() -> bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    value.isArrayOf<String>() -> bundle.putStringArray(key, value as Array<String>)
                    else -> throw Exception("Unsupported bundle component (${value::class.java})")
                }
                is ShortArray -> bundle.putShortArray(key, value)
                is Serializable -> bundle.putSerializable(key, value)
                is Bundle -> bundle.putBundle(key, value)
                else -> throw Exception("Unsupported bundle component (${value::class.java})")
            }
        }
    }
