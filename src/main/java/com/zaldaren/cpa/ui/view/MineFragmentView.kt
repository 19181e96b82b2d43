/*
 * Declares an outer layout and three nested row layouts. Each is a CustomLayout whose
 * measureContent calls measureChildren. The nested rows replace the default size with a fixed dp
 * size in onMeasure, after super has measured the children. Each row's onLayout places one child
 * 16 dp from the left, vertically centered. The outer layout keeps the size its parent's spec
 * gives and puts bgView at its top-left corner.
 */
package com.zaldaren.cpa.ui.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.zaldaren.cpa.ui.custom.VIPView

class MineFragmentView protected constructor(context: Context) : CustomLayout(context) {
    val bgView: ImageView
        get() = TODO()

    val layout: LinearLayout
        get() = TODO()

    val scrollView: NestedScrollView
        get() = TODO()

    val settingLayout: LinearLayout
        get() = TODO()

    val avatarView: AvatarView
        get() = TODO()

    val vipView: VIPView
        get() = TODO()
    val recycler: RecyclerView
        get() = TODO()

    val learingDesity: View
        get() = TODO()

    val myClass:MyClass
        get() = TODO()

    val help: SettingItem
        get() = TODO()

    val encourage: SettingItem
        get() = TODO()

    val version:SettingItem
        get() = TODO()

    val shareToFriend: SettingItem
        get() = TODO()

    override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        bgView.layoutView2(0, 0, false)
    }

    class SettingItem protected constructor(context: Context) : CustomLayout(context) {
        val title: TextView
            get() = TODO()

        val icon: ImageView
            get() = TODO()

        val enterIcon: ImageView
            get() = TODO()

        val rightText: TextView
            get() = TODO()

        override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            measureChildren()
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            // Top is (row height − title height) / 2: a 60 dp row and a 20 dp title give 20 dp.
            title.layoutView2(dp(16), centerVerticallyInGroup(title), false)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // 343 dp wide by 60 dp tall, whatever spec the parent passes.
            setMeasuredDimension(dp(343), dp(60))
        }
    }
    /**
     * A row holding icon, name, iconEnter and enterText at 343 by 64 dp; only icon is positioned
     * in onLayout.
     */
    class MyClass  protected constructor(context: Context) : CustomLayout(context) {
        val icon: ImageView
            get() = TODO()
        val name: TextView
            get() = TODO()

        val iconEnter: ImageView
            get() = TODO()

        val enterText:TextView
            get()= TODO()

        override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            measureChildren()
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            // Centered the same way in a 64 dp row: a 40 dp icon would start 12 dp down.
            icon.layoutView2(dp(16), centerVerticallyInGroup(icon), false)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // Same width as SettingItem, 4 dp taller.
            setMeasuredDimension(dp(343), dp(64))
        }
    }

    class AvatarView protected constructor(context: Context) :
        CustomLayout(context) {
        val avatar: ShapeableImageView
            get() = TODO()

        val nickName: TextView
            get() = TODO()

        val member: ImageView
            get() = TODO()

        val setting:ImageView
            get()= TODO()

        override fun measureContent(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            measureChildren()
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            // avatar is centered the same way within the 64 dp height.
            avatar.layoutView2(dp(16), centerVerticallyInGroup(avatar), false)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // Full 375 dp width, 64 dp tall.
            setMeasuredDimension(dp(375), dp(64))
        }
    }
}
