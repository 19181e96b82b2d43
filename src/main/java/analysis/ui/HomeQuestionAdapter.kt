/*
 * Feeds HomeQuestion items to an ArrayAdapter-based list, showing each item's problem text in a
 * row built from item_vert_rolling.
 */
package analysis.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import com.zaldaren.cpa.R
import com.zaldaren.cpa.network.resp.HomeQuestion

class HomeQuestionAdapter(activity: FragmentActivity, data: ArrayList<HomeQuestion>) :
    ArrayAdapter<HomeQuestion>(activity, R.layout.item_vert_rolling, data) {

    @LayoutRes
    val layoutRes: Int = R.layout.item_vert_rolling
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new row is inflated on every call, and convertView is not reused.
        val view: View = LayoutInflater.from(context).inflate(layoutRes, parent, false)
        val nameView = view.findViewById<TextView>(R.id.tvHomeQName)
        val item = getItem(position)
        // If getItem returns null, the row keeps whatever text the inflated layout already has.
        if (item != null) {
            nameView.text = item.problem
        }
        return view
    }
}
