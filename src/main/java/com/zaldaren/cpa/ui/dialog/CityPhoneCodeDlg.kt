/*
 * Bottom popup, half the screen tall, that lists the given CityPhoneBean entries through
 * CityPhoneAdapter. onCreate looks up the list and close views into lateinit fields, attaches the
 * adapter with a CityPhoneItemClickListener built from this dialog, and makes the close text
 * dismiss the popup.
 */
package com.zaldaren.cpa.ui.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.CityPhoneBean
import com.zaldaren.cpa.ui.page.LoginActivity
import com.lxj.xpopup.core.BottomPopupView
import app.dialog.CityPhoneAdapter
import app.dialog.CityPhoneItemClickListener
import com.blankj.utilcode.util.ScreenUtils

class CityPhoneCodeDlg(activity: LoginActivity, val beans: ArrayList<CityPhoneBean>) :
    BottomPopupView(activity) {

    companion object {

        const val defaultValue = 0

    }

    /**
     * Built lazily from beans on its first use in onCreate.
     */
    private val mCityAdapter: CityPhoneAdapter by lazy { CityPhoneAdapter(beans) }

    override fun getImplLayoutId(): Int {
        return R.layout.dlg_cityphonecode
    }

    override fun getMaxHeight(): Int {
        // Half of the screen height; for example, 2000 px gives 1000 px.
        return (ScreenUtils.getScreenHeight() * .5f).toInt()
    }

    override fun onCreate() {

        findViewById<RecyclerView>(R.id.rvCity).also {
            rvCity = it
        }

        findViewById<TextView>(R.id.tvClose).also {
            tvClose = it
        }

        mCityAdapter.also {
            it.setOnItemClickListener(CityPhoneItemClickListener(this))
        }.also {
            rvCity.adapter = it
        }

        tvClose.setOnClickListener {
            dismiss()
        }

    }

    interface OnCityItemClickListener {

        fun onItemClick(view: View, bean: CityPhoneBean)

    }

    /**
     * Assigned only in onCreate. Reading these fields before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rvCity: RecyclerView
    lateinit var tvClose: TextView

    var mBottomItemClick: OnCityItemClickListener? = null

}
