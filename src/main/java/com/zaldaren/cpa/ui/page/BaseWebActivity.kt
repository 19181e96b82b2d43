/*
 * Shows either a screen-width image or a web page under a back icon and title, with an optional
 * bottom button, all driven by the launching intent's extras. The nested BaseWebView builds and
 * positions every child in code; the activity returns it from layoutView, then configures it in
 * initView and initLister. A non-empty imgUrl wins: Glide loads the bitmap and the WebView is
 * hidden, otherwise a url extra loads the WebView and the scroll view is hidden. The id extra is
 * kept in an IntRef handed to the button's click listener.
 */
package com.zaldaren.cpa.ui.page

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import app.data.WeChatHelper
import app.data.dpToPixels
import app.data.postToParent
import app.listeners.MultiActionClickListener
import app.viewmodel.HomeViewModel
import analysis.ui.ClickDispatcher2
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.ui.view.CustomLayout
import kotlin.jvm.internal.Ref

class BaseWebActivity : BaseActivity() {

    companion object {
        /**
         * Used as the id when the intent has no "id" extra.
         */
        const val defaultId = -1
    }

    val viewModel: HomeViewModel by viewModels()
    val baseWebView by lazy { BaseWebView(this) }


    override fun initLister() {
        baseWebView.back.setOnClickListener(ClickDispatcher2(this, 13))
        val back = baseWebView.back
        postToParent(dpToPixels(8), back)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A Ref.IntRef holder lets the id read inside the with(intent) block be passed as one
        // mutable object into MultiActionClickListener below.
        val iconHolder = Ref.IntRef()
        with(intent) {
            iconHolder.element = getIntExtra("id", defaultId)
            val imgUrl = getStringExtra("imgUrl")
            // A null or empty imgUrl falls through to the url branch.
            if (!imgUrl.isNullOrEmpty()) {
                Glide.with(baseWebView)
                    .asBitmap()
                    .load(imgUrl)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            val oWidth = resource.width
                            val oHeight = resource.height
                            val lWidth = ScreenUtils.getScreenWidth()
                            // Keeps the bitmap's aspect ratio at full screen width, multiplying
                            // before dividing to limit truncation: a 750x1500 bitmap on a 1080px
                            // screen gives 1500*1080/750 = 2160px tall.
                            val lHeight = (oHeight * lWidth) / oWidth
                            val lParams = baseWebView.imageView.layoutParams
                            lParams.height = lHeight
                            lParams.width = lWidth
                            baseWebView.imageView.layoutParams = lParams
                            baseWebView.imageView.setImageBitmap(resource)
                        }
                    })
                // The scroll view holding the image stays visible and the WebView, which overlaps
                // it, is hidden.
                baseWebView.webView.visibility = View.GONE
            } else {
                val url = getStringExtra("url")
                // With neither imgUrl nor url present, neither view is hidden.
                if (url != null) {
                    baseWebView.webView.loadUrl(url)
                    baseWebView.scrollView.visibility = View.GONE
                }
            }

            getStringExtra("title")?.let {
                baseWebView.title.text = it
            }
            checkVersion {
                baseWebView.button.visibility = View.VISIBLE
                // showButton defaults to true when absent; the button starts GONE in BaseWebView,
                // so it stays hidden if this callback never runs.
                if (intent.getBooleanExtra("showButton", true)) {
                    baseWebView.button.visibility = View.VISIBLE
                } else {
                    baseWebView.button.visibility = View.GONE
                }
            }
            // Replaces the placeholder text set in BaseWebView.
            getStringExtra("ButtonText")?.let {
                baseWebView.button.text = it
            }
        }

        val presenter = WeChatHelper(this)
        baseWebView.button.setOnClickListener(MultiActionClickListener(presenter, iconHolder, this, 1))
    }

    /**
     * Each child is created in a property initializer that adds it as it is built, so declaration
     * order sets child order, and scrollView must exist before linear, and linear before
     * imageView.
     */
    class BaseWebView(context: BaseWebActivity) : CustomLayout(context, null, 0) {
        init {
            setBackgroundColor(colorCompat(R.color.white))
        }

        val back = ImageView(context).apply {
            setImageResource(R.mipmap.icon_nva_back)
            this@BaseWebView.addView(this, dp(14), dp(14))
        }
        val title = TextView(context).apply {
            text = "标题"
            textSize = 16F
            setTextColor(colorCompat(R.color.text_black))
            this@BaseWebView.addView(this, WRAP_CONTENT, WRAP_CONTENT)
        }

        @SuppressLint("SetJavaScriptEnabled")
        val webView = WebView(context).apply {
            settings.javaScriptEnabled = true
            // Lets an HTTPS page load some HTTP content in compatibility mode instead of blocking
            // all of it.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            settings.domStorageEnabled = true
            this@BaseWebView.addView(this, MATCH_PARENT, MATCH_PARENT)
        }

        val scrollView = NestedScrollView(context).apply {
            setBackgroundColor(colorCompat(R.color.text_gray))
            this@BaseWebView.addView(this, MATCH_PARENT, MATCH_PARENT)
        }

        val linear = LinearLayout(context).apply {
            scrollView.addView(this, WRAP_CONTENT, WRAP_CONTENT)
        }

        val imageView = ImageView(context).apply {
            linear.addView(this, MATCH_PARENT, WRAP_CONTENT)
        }
        val button = TextView(context).apply {
            background = drawableCompat(R.drawable.button_round_black)
            text = "按钮"
            setTextColor(colorCompat(R.color.white))
            textSize = 16F
            gravity = Gravity.CENTER
            visibility = View.GONE
            this@BaseWebView.addView(this, dp(200), dp(48))
        }

        override fun measureContent(parentWidth: Int, parentHeight: Int) {
            measureChildren(this)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            setMeasuredDimension(measuredWidth, measuredHeight)
        }

        /**
         * Positions children by hand: back at 16dp, 45dp; title centred horizontally and
         * vertically aligned with back; webView and scrollView both start 10dp below the title and
         * overlap, which is why initView hides one of them.
         */
        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            back.layoutView(dp(16), dp(45))
            title.layoutView(
                title.centerHorizontally(),
                title.centerVertically(back)
            )
            webView.layout(
                0, title.bottom + dp(10),
                right, bottom
            )

            scrollView.layoutView(
                scrollView.centerHorizontally(),
                title.bottom + dp(10)
            )
            // Places the button 40dp above the bottom; at 3x density on a 2000px-tall layout, 2000
            // - 144 - 120 = 1736px.
            button.layoutView(button.centerHorizontally(), measuredHeight - button.measuredHeight - dp(40))
        }
    }

    override fun layoutView(): View {
        return baseWebView
    }
}
