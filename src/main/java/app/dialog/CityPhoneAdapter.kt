/*
 * Binds each CityPhoneBean into an item_city_phone row, showing its international name and its
 * dialing code with a plus sign in front.
 */
package app.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.CityPhoneBean

class CityPhoneAdapter(beans: ArrayList<CityPhoneBean>) : BaseQuickAdapter<CityPhoneBean, BaseViewHolder>(R.layout.item_city_phone, beans) {
    override fun convert(holder: BaseViewHolder, item: CityPhoneBean) {
        holder.setText(R.id.tvName, item.internationalName)
        // A bean whose internationalCode is 86 shows as +86.
        holder.setText(R.id.tvCode, "+" + item.internationalCode)
    }
}
