/*
 * Shows an image 320 dp wide with a 37 dp close button centered 20 dp below it, in a dialog whose
 * window background is transparent. The view is built when the dialog is constructed, so callers
 * can reach dialogView before the dialog is shown. The close button starts GONE and dismisses the
 * dialog when clicked.
 */
package com.zaldaren.cpa.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.page.MainActivity
import com.zaldaren.cpa.ui.view.CustomLayout
import androidx.core.content.res.ResourcesCompat

class AdvertisingDialog(context: MainActivity) : Dialog(context) {

    companion object {

        const val defaultValue = 0

    }

    class AdvertisingDialogView(context: MainActivity) : CustomLayout(context, null, 0) {

        val imageView: ImageView
        val quit: ImageView

        override fun measureContent(width: Int, height: Int) {
            measureChildren(this)
        }

        /**
         * The image is centered horizontally at the top edge. The button is centered below the
         * image's bottom edge plus a 20 dp gap.
         */
        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            imageView.let { image ->
                layoutView(image, CustomLayout.centerHorizontally(image, this), 0, false)

                quit.let { button ->

                    dp(20).let { space ->

                        layoutView(
                            button,
                            CustomLayout.centerHorizontally(button, this),
                            image.bottom + space,
                            false
                        )

                    }
                }
            }
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)

            // Height is image plus button plus the gap. For example, at density 2 with a 500 px
            // image: 500 + 74 + 40 = 614 px, and the width is 640 px.
            setMeasuredDimension(
                dp(320),
                imageView.measuredHeight + quit.measuredHeight + dp(20)
            )
        }

        init {
            imageView = ImageView(context).also {
                // The fixed 320 dp width matches the width reported in onMeasure; the height
                // follows the image.
                addView(it, dp(320), ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            quit = ImageView(context).also {
                // Starts hidden, and nothing in this dialog makes it visible.
                it.visibility = View.GONE
                it.setImageResource(R.drawable.close)
            }.also {
                addView(it, dp(37), dp(37))
            }
        }

    }

    val dialogView: AdvertisingDialogView

    init {
        dialogView = AdvertisingDialogView(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent decor background means only the custom view's own drawing shows on screen.
        window!!.decorView.apply {
            setBackgroundColor(
                ResourcesCompat.getColor(
                    this@AdvertisingDialog.context.resources,
                    R.color.transparent,
                    this@AdvertisingDialog.context.resources.newTheme()
                )
            )
        }
        setContentView(dialogView)
        // The listener is attached inside onCreate, right after setContentView.
        dialogView.quit.setOnClickListener {

            dismiss()

        }
    }

}
