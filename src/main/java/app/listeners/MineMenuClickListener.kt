/*
 * Dispatches clicks on the mine screen's menu by action code. Code 0 shows a rating toast and
 * checks the version, codes 1 and 2 open the download list and study data screens, and any other
 * value opens settings.
 */
package app.listeners

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.zaldaren.cpa.ui.fragments.MineFragment
import com.zaldaren.cpa.ui.page.AllStudyDataActivity
import com.zaldaren.cpa.ui.page.DownListActivity
import com.zaldaren.cpa.ui.page.SettingActivity

class MineMenuClickListener(
    private val fragment: MineFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                ToastUtils.showShort("觉得好用的话，请去应用市场给个评价！")
                // The flag is raised before getVersion is called, so it is already set when that
                // request's result is handled.
                fragment.versionClicked = true
                fragment.viewModel.getVersion()
            }

            1 -> fragment.startActivity(Intent(fragment.activity, DownListActivity::class.java))
            2 -> fragment.startActivity(
                Intent(
                    fragment.requireContext(), AllStudyDataActivity::class.java
                )
            )

            else -> fragment.startActivity(
                Intent(
                    fragment.requireActivity(), SettingActivity::class.java
                )
            )
        }
    }
}
