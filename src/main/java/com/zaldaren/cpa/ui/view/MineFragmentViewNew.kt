/*
 * Builds the profile screen entirely in code: a background image and, over it, a full-size
 * NestedScrollView. The scroll view holds a vertical LinearLayout that stacks an avatar header, a
 * row of two CardView tiles, a hidden Card3, a NewProgressCard and a four-column GridLayout of
 * seven IconView shortcuts. All children are created and attached inside property initializers, so
 * declaration order fixes both the vertical stacking order and the grid cell order. Before each
 * measure pass the outer onMeasure rewrites the display density from the screen width and
 * designWidth; measureContent then measures every child and re-measures several of them with exact
 * dp sizes. The nested classes each place their own children, reading the bounds of siblings laid
 * out just before them.
 */
package com.zaldaren.cpa.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.setPadding
import androidx.core.widget.NestedScrollView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.zaldaren.cpa.R
import com.zaldaren.cpa.ui.custom.Card3
import com.zaldaren.cpa.ui.custom.NewProgressCard

class MineFragmentViewNew(context: Context) : CustomLayout(context, null, 0) {

    /**
     * Added first, so it is drawn beneath the scroll view; -1 and -2 are MATCH_PARENT width and
     * WRAP_CONTENT height, and FIT_START pins the scaled image to the top.
     */
    val bgImg: ImageView = newImageView(context, R.drawable.mine_bg).apply {
        scaleType = ImageView.ScaleType.FIT_START
        addView(this, -1, -2)
    }

    val scrollView: NestedScrollView = NestedScrollView(context, null).also {
        addView(it, -1, -1)
    }
    /**
     * Property initializers run top to bottom, so scrollView already exists when initLayout
     * attaches this column to it, and this column must exist before the views below add
     * themselves.
     */
    val layout = initLayout()
    private fun initLayout(): LinearLayout {
        val newLayout = LinearLayout(context)
        newLayout.orientation = LinearLayout.VERTICAL
        scrollView.addView(newLayout, CustomLayout.LayoutParams(-1, -2))
        return newLayout
    }

    /**
     * The 66 dp top margin is the gap between the top of the scroll content and the header.
     */
    val avatarView = AvatarView(context).also {
        layout.addView(it, CustomLayout.LayoutParams(-1, -2).apply {
            setMargins(0, dp(66), 0, 0)
        })
    }
    /**
     * A LinearLayout defaults to horizontal orientation, so card1 and card2 sit side by side: 16 +
     * 168 + 7 + 168 = 359 dp from the left edge.
     */
    val cardLayout: LinearLayout = initCardLayout()
    private fun initCardLayout(): LinearLayout {
        val newLayout = LinearLayout(context)
        layout.addView(newLayout, CustomLayout.LayoutParams(-1, -2).apply {
            setMargins(dp(16), dp(20), 0, 0)
        })
        return newLayout
    }
    /**
     * Keeps CardView's default icon, texts and gradient, while card2 overrides all four.
     */
    val card1 = CardView(context).also {
        cardLayout.addView(it, CustomLayout.LayoutParams(-2, -2))
    }
    val card2 = CardView(context).also {
        it.title.text = "CPA学习资料"
        it.describe.text = "全科学习资料"
        it.icon.setImageResource(R.mipmap.icon_mine_study)
        it.setBackgroundResource(R.drawable.bg_shape_gradient_2)
        cardLayout.addView(it, CustomLayout.LayoutParams(-2, -2).apply {
            setMargins(dp(7), 0, 0, 0)
        })
    }
    /**
     * Starts as GONE, so the column gives it no space until its visibility is changed.
     */
    val card3 = Card3(context).also {
        it.visibility = View.GONE
        layout.addView(it, CustomLayout.LayoutParams(-2, -2).apply {
            setMargins(dp(16), dp(12), 0, 0)
        })
    }
    val progressCard = NewProgressCard(context).also {
        layout.addView(it, CustomLayout.LayoutParams(-2, -2).apply {
            setMargins(dp(16), dp(12), 0, 0)
        })
    }
    /**
     * The layout params ask for 343 x 240 dp, but measureContent re-measures the grid at 343 x 158
     * dp, which is exactly two IconView rows of 79 dp.
     */
    val gridLayout = GridLayout(context).also {
        it.background = getDrawableCompat(R.drawable.bg_comm_white)
        it.rowCount = 2
        it.columnCount = 4
        layout.addView(it, CustomLayout.LayoutParams(dp(343), dp(240)).apply {
            setMargins(dp(16), dp(12), 0, 0)
        })
    }
    /**
     * With columnCount 4, the seven icons fill cells in the order they are added: the first four
     * fill row one and the last three fill row two.
     */
    val shareToFriend = IconView(context).also {
        it.title.text = "分享好友"
        it.icon.setImageResource(R.mipmap.icon_mine_share)
        gridLayout.addView(it, -2, -2)
    }
    val encourage = IconView(context).also {
        it.title.text = "鼓励一下"
        it.icon.setImageResource(R.mipmap.icon_mine_like)
        gridLayout.addView(it, -2, -2)
    }
    val help = IconView(context).also {
        it.title.text = "意见反馈"
        it.icon.setImageResource(R.mipmap.icon_mine_help)
        gridLayout.addView(it, -2, -2)
    }
    val version = IconView(context).also {
        it.title.text = "版本详情"
        it.icon.setImageResource(R.mipmap.icon_mine_version)
        gridLayout.addView(it, -2, -2)
    }
    val minedown = IconView(context).also {
        it.title.text = "下载缓存"
        it.icon.setImageResource(R.mipmap.icon_mine_down)
        gridLayout.addView(it, -2, -2)
    }
    val cleanCache = IconView(context).also {
        it.title.text = "清理缓存"
        it.icon.setImageResource(R.mipmap.icon_mine_clean)
        gridLayout.addView(it, -2, -2)
    }
    val setting = IconView(context).also {
        it.title.text = "设置"
        it.icon.setImageResource(R.mipmap.icon_mine_setting)
        gridLayout.addView(it, -2, -2)
    }

    /**
     * One grid cell: an icon centred horizontally above a caption.
     */
    class IconView(context: Context) : CustomLayout(context, null, 0) {
        val icon = ImageView(context).apply {
            addView(this, dp(20), dp(20))
        }
        val title = newTextView(context, "分享好友", 12f).apply {
            setTextColor(getColorCompat(R.color.text_black))
            addView(this, -2, -2)
        }

        /**
         * Whatever the parent asks for, the final size is 85 x 79 dp, so four cells take 340 dp of
         * the grid's 343 dp width.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            setMeasuredDimension(dp(85), dp(79))
        }

        override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            measureChildren(this)
        }

        /**
         * The title's top is read from icon.bottom, so the icon has to be laid out first.
         */
        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            icon.layoutView(
                centerHorizontally(icon, this),
                dp(20),
                false
            )
            title.layoutView(
                centerHorizontally(title, this),
                icon.bottom+dp(8),
                false
            )
        }
    }

    /**
     * A gradient tile with an icon on the left and a title stacked over a description to its
     * right.
     */
    class CardView(context: Context) : CustomLayout(context, null, 0) {
        init {
            setBackgroundResource(R.drawable.bg_shape_gradient_1)
        }

        val icon = ImageView(context).apply {
            setImageResource(R.mipmap.icon_mine_cpatest)
            addView(this, dp(34), dp(34))
        }
        val title = newTextView(context, "CPA备考群", 14f).apply {
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(getColorCompat(R.color.text_black))
            addView(this, -2, -2)
        }
        val describe = newTextView(context, "学习交流打卡圈", 12f).apply {
            setTextColor(getColorCompat(R.color.text_gray))
            addView(this, -2, -2)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            setMeasuredDimension(makeMeasureSpec(dp(168),EXACTLY),
                makeMeasureSpec(dp(76),EXACTLY))
        }

        override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            measureChildren(this)
        }

        /**
         * The title is placed 12 dp right of the icon and 19 dp from the top; the description
         * copies the title's left edge and sits 4 dp below it, so the icon and then the title must
         * be laid out before it.
         */
        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            icon.layoutView(
                dp(16),
                centerVerticallyInGroup(icon, this),
                false
            )
            title.layoutView(
                icon.right+dp(12),
                dp(19),
                false
            )
            describe.layoutView(
                title.left,
                title.bottom+dp(4),
                false
            )
        }
    }

    /**
     * The profile header row: a round avatar, a bold nickname, a hidden member badge, an edit
     * caption and a trailing arrow icon.
     */
    class AvatarView(context: Context) : CustomLayout(context, null, 0) {
        /**
         * RelativeCornerSize(0.5f) rounds every corner by half the side, so the 64 dp square
         * becomes a circle; the 1 dp padding keeps the image inside the 1 dp white stroke.
         */
        val avatar = ShapeableImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            shapeAppearanceModel = ShapeAppearanceModel.Builder()
                .setAllCornerSizes(RelativeCornerSize(0.5f))
                .build()
            strokeWidth = dp(1).toFloat()
            strokeColor = getColorStateListCompat(R.color.white)
            setImageResource(R.drawable.avatar_test)
            setPadding(dp(1))
            addView(this, dp(64), dp(64))
        }
        val nickName = newTextView(context, "生椰拿铁", 16f).apply {
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(getColorCompat(R.color.text_black))
            addView(this, -2, -2)
        }
        /**
         * It is hidden but still laid out, so its position tracks the nickname's right edge.
         */
        val member = ImageView(context).apply {
            visibility = View.GONE
            setImageResource(R.mipmap.icon_mine_novip)
            addView(this, dp(40), dp(40))
        }
        val setting = newImageView(
            context,
            R.mipmap.icon_mine_next
        ).apply {
            addView(this, dp(16), dp(16))
        }
        val editInfo = newTextView(context, "编辑信息", 12f).apply {
            setTextColor(getColorCompat(R.color.c_B5B8C0))
            addView(this, -2, -2)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // Always 375 x 64 dp, the avatar's height, whatever the parent offers.
            setMeasuredDimension(dp(375), dp(64))
        }

        override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            measureChildren(this)
        }

        /**
         * Each view is positioned from a sibling already placed here (nickName from avatar, member
         * and editInfo from nickName), so this order must be kept.
         */
        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            avatar.layoutView(
                dp(16),
                centerVerticallyInGroup(avatar, this),
                false
            )
            nickName.layoutView(
                avatar.right + dp(12),
                avatar.top + dp(10),
                false
            )
            member.layoutView(
                nickName.right + dp(8),
                centerVerticallyInGroup(member, this),
                false
            )
            // This is the only call in this header that passes true as layoutView's third
            // argument; its vertical position is centred on the avatar rather than on the header.
            setting.layoutView(
                dp(16),
                centerVertically(setting, avatar),
                true
            )
            editInfo.layoutView(
                nickName.left,
                nickName.bottom + dp(8),
                false
            )
        }

    }

    /**
     * Reports a fixed 343 x 60 dp size from onMeasure.
     */
    class SettingItem protected constructor(context: Context) : CustomLayout(context) {

        val title: TextView?
            get() = null

        val icon: ImageView?
            get() = null

        val rightText: TextView?
            get() = null

        val enterIcon: ImageView?
            get() = null

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            setMeasuredDimension(dp(343), dp(60))
        }

        override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            measureChildren(this)
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            icon!!.layoutView(
                dp(16),
                centerVerticallyInGroup(icon!!, this),
                false
            )
        }
    }

    // Rescales the display density so that the design width fills the screen width.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        // A single ratio, widthPixels / designWidth, feeds density, scaledDensity and densityDpi
        // alike; densityDpi is that ratio times DENSITY_DEFAULT (160). For example, if the screen
        // were 1080 pixels wide and designWidth were 360, density would become 3.0 and densityDpi
        // 480. These writes happen before super.onMeasure, so the measure pass that follows sees
        // the rescaled metrics.
        val originalWidthDp = (displayMetrics.widthPixels / designWidth)
        displayMetrics.density = originalWidthDp
        displayMetrics.scaledDensity = originalWidthDp
        displayMetrics.densityDpi = (originalWidthDp*DisplayMetrics.DENSITY_DEFAULT).toInt()

        val displayMetricsNew: DisplayMetrics = resources.displayMetrics
        displayMetricsNew.density = originalWidthDp
        displayMetricsNew.scaledDensity = originalWidthDp
        displayMetricsNew.densityDpi = (originalWidthDp*DisplayMetrics.DENSITY_DEFAULT).toInt()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // measureChildren gives every child a first measurement, and the calls below then override
        // specific children with exact dp sizes.
        measureChildren(this)
        progressCard.measure(makeMeasureSpec(dp(343), EXACTLY),
            makeMeasureSpec(dp(236), EXACTLY))
        card1.measure(makeMeasureSpec(dp(168), EXACTLY),
            makeMeasureSpec(dp(76), EXACTLY))
        card2.measure(makeMeasureSpec(dp(168), EXACTLY),
            makeMeasureSpec(dp(76), EXACTLY))
        // The card row gets the full incoming width and a height equal to one card's 76 dp.
        cardLayout.measure(makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec),EXACTLY),
            makeMeasureSpec(dp(76), EXACTLY))
        // 158 dp is two 79 dp IconView rows; 343 dp leaves room for four 85 dp columns (340 dp).
        gridLayout.measure(makeMeasureSpec(dp(343),EXACTLY),
            makeMeasureSpec(dp(158), EXACTLY))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Both children are centred horizontally at the top edge; the scroll view carries all the
        // content, and the background stays fixed behind it.
        bgImg.layoutView(
            centerHorizontally(bgImg, this),
            0,
            false
        )
        scrollView.layoutView(
            centerHorizontally(scrollView, this),0,
            false
        )
    }
}
