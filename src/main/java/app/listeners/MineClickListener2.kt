/*
 * Handles three kinds of click on the mine screen, chosen by the action code given at
 * construction. Code 0 requests the version, and code 1 requests the learning totals. Any other
 * value opens profile editing for a logged-in user and the login screen otherwise.
 */
package app.listeners

import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.zaldaren.cpa.bean.UserInfoBean
import com.zaldaren.cpa.ui.fragments.MineFragment
import com.zaldaren.cpa.ui.page.LoginActivity
import com.zaldaren.cpa.ui.page.PersonalEditorActivity
import com.tencent.mmkv.MMKV

class MineClickListener2(
    private val fragment: MineFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.viewModel.getVersion()
            1 -> fragment.mViewModel.getLearnAll()
            else -> {
                // The user is read as a JSON string from the "base" MMKV store. A null or empty
                // value falls back to a bean with an empty userId, which routes to login.
                val json = MMKV.mmkvWithID("base").decodeString("user")
                val user: UserInfoBean =
                    if (json != null && json.length != 0)
                        Gson().fromJson(json, UserInfoBean::class.java)
                    else UserInfoBean("", "", "", false, 0, "")
                if (user.userId.isNotEmpty()) {
                    fragment.startActivity(
                        Intent(
                            fragment.requireActivity(),
                            PersonalEditorActivity::class.java
                        )
                    )
                } else {
                    fragment.startActivity(Intent(fragment.requireActivity(), LoginActivity::class.java))
                }
            }
        }
    }
}
