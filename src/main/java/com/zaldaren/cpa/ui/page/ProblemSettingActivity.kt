/*
 * Shows the exercise settings screen: a font size choice, a dark-mode checkbox, two option rows
 * and two top rows. The layout is bound by hand on first use. initData copies the stored
 * "fontSize" parcelable from MMKV "base" into the radio group and the stored "darkMode" string
 * into the checkbox. initLister attaches the change and click listeners. initView sets up the
 * toolbar, picks between iv1 and iv2 from "ExerciseMode", and hides the top rows when the intent
 * carries a non-empty "hideBeiTi" extra.
 */
package com.zaldaren.cpa.ui.page

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout

import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.bean.FontSizeBean
import com.tencent.mmkv.MMKV

import analysis.ui.ActivityClickListener
import app.data.clearToolbarRight
import app.data.setBackClickListener
import app.data.setToolbarTitle
import app.listener.DarkModeCheckListener
import app.listener.FontSizeCheckListener
import binding.ActivityProblemSettingBinding
import app.ui.binding.ToolbarBinding
import app.ui.click.IndexedClickListener

class ProblemSettingActivity : BaseActivity() {
    companion object { const val DEFAULT_VALUE = 0 }
    /**
     * Each required view is looked up in order, with missingId set just before each lookup, so the
     * exception names the first one absent. For example, if iv1 exists but iv2 does not, the
     * message names R.id.iv2. The toolbar include is wrapped with ToolbarBinding.bind, and the
     * root must be a LinearLayout.
     */
    private val binding: ActivityProblemSettingBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_problem_setting, null, false)
        var missingId = R.id.cb_beautiful
        val cbBeautiful = view.findViewById<CheckBox>(R.id.cb_beautiful)
        if (cbBeautiful != null) {
            missingId = R.id.iv1
            val iv1 = view.findViewById<ImageView>(R.id.iv1)
            if (iv1 != null) {
                missingId = R.id.iv2
                val iv2 = view.findViewById<ImageView>(R.id.iv2)
                if (iv2 != null) {
                    missingId = R.id.ll_top
                    val llTop = view.findViewById<LinearLayout>(R.id.ll_top)
                    if (llTop != null) {
                        missingId = R.id.ll_top2
                        val llTop2 = view.findViewById<LinearLayout>(R.id.ll_top2)
                        if (llTop2 != null) {
                            missingId = R.id.pr_toolbar
                            val prToolbar = view.findViewById<View>(R.id.pr_toolbar)
                            if (prToolbar != null) {
                                val toolbarBinding = ToolbarBinding.bind(prToolbar)
                                missingId = R.id.radio_button_1
                                // The four radio buttons must exist for binding to succeed, but
                                // only their group is kept. They are reached later through
                                // radioGroup.check by id.
                                if (view.findViewById<RadioButton>(R.id.radio_button_1) != null) {
                                    missingId = R.id.radio_button_2
                                    if (view.findViewById<RadioButton>(R.id.radio_button_2) != null) {
                                        missingId = R.id.radio_button_3
                                        if (view.findViewById<RadioButton>(R.id.radio_button_3) != null) {
                                            missingId = R.id.radio_button_4
                                            if (view.findViewById<RadioButton>(R.id.radio_button_4) != null) {
                                                missingId = R.id.radio_group
                                                val radioGroup = view.findViewById<RadioGroup>(R.id.radio_group)
                                                if (radioGroup != null) {
                                                    missingId = R.id.type1
                                                    val type1 = view.findViewById<RelativeLayout>(R.id.type1)
                                                    if (type1 != null) {
                                                        missingId = R.id.type2
                                                        val type2 = view.findViewById<RelativeLayout>(R.id.type2)
                                                        if (type2 != null) {
                                                            return@lazy ActivityProblemSettingBinding(
                                                                view as LinearLayout,
                                                                cbBeautiful,
                                                                iv1,
                                                                iv2,
                                                                llTop,
                                                                llTop2,
                                                                toolbarBinding,
                                                                radioGroup,
                                                                type1,
                                                                type2
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    val viewBinding: ActivityProblemSettingBinding get() = binding
    /**
     * Starts empty and is replaced in initView by the intent extra, which is null when the extra
     * is absent. The check there treats null and empty the same way.
     */
    private var hideBeiTi: String? = ""

    override fun initData() {
        val mmkvString = MMKV.mmkvWithID("base")
        // This is null when nothing has been stored under "fontSize", and then no radio button is
        // checked here.
        val fontSizeBean = mmkvString.decodeParcelable("fontSize", FontSizeBean::class.java)
        fontSizeBean.toString()
        if(fontSizeBean != null) {
            // Stem sizes map to buttons by exact float match: 18 to button 1, 16 to 2, 14 to 3 and
            // 12 to 4. Any other stored value, such as 15, leaves the group as the layout set it.
            if (fontSizeBean.stem == 18f) {
                viewBinding.radioGroup.check(R.id.radio_button_1)
            } else if (fontSizeBean.stem == 16f) {
                viewBinding.radioGroup.check(R.id.radio_button_2)
            } else if (fontSizeBean.stem == 14f) {
                viewBinding.radioGroup.check(R.id.radio_button_3)
            } else if (fontSizeBean.stem == 12f) {
                viewBinding.radioGroup.check(R.id.radio_button_4)
            }
        }

        val darkMode = MMKV.mmkvWithID("base").decodeString("darkMode")
        // The box is ticked for any stored value except null, empty or "0". For example, "1" ticks
        // it and a missing key leaves it unticked.
        viewBinding.cbBeautiful.isChecked = !(TextUtils.isEmpty(darkMode) || darkMode == "0")
    }

    override fun initLister() {
        // Font size and dark mode changes go to separate listener objects. The two rows each get a
        // click listener built with this activity and a fixed number.
        viewBinding.radioGroup.setOnCheckedChangeListener(FontSizeCheckListener())
        viewBinding.cbBeautiful.setOnCheckedChangeListener(DarkModeCheckListener())
        viewBinding.type1.setOnClickListener(ActivityClickListener(this, 21))
        viewBinding.type2.setOnClickListener(IndexedClickListener(this, 19))
    }

    override fun initView(savedInstanceState: Bundle?) {
        hideBeiTi = intent.getStringExtra("hideBeiTi")
        val toolbar = viewBinding.prToolbar.toolbar
        toolbar.setBackClickListener { onBackPressed() }
        toolbar.clearToolbarRight()
        toolbar.setToolbarTitle("做题设置")

        // Only the value "1" shows iv2 and hides iv1. Any other value, including a missing key,
        // shows iv1 instead, so exactly one of them is visible.
        val userModel = MMKV.mmkvWithID("base").decodeString("ExerciseMode")
        if (userModel == "1") {
            viewBinding.iv1.visibility = View.GONE
            viewBinding.iv2.visibility = View.VISIBLE
        } else {
            viewBinding.iv1.visibility = View.VISIBLE
            viewBinding.iv2.visibility = View.GONE
        }
        // Both top rows are shown or hidden together: a null or empty extra shows them, and any
        // non-empty string hides them.
        if (TextUtils.isEmpty(hideBeiTi)) {
            viewBinding.llTop.visibility = View.VISIBLE
            viewBinding.llTop2.visibility = View.VISIBLE
        } else {
            viewBinding.llTop.visibility = View.GONE
            viewBinding.llTop2.visibility = View.GONE
        }
    }

    override fun layoutView(): View {
        // Returns the lazily bound root, so the first call does the inflation and the missing-view
        // check.
        return viewBinding.root
    }
}
