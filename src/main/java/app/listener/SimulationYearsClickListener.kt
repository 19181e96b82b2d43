/*
 * Handles the two bottom actions of the past-exam list by type. Type 0 downloads every selected
 * exam and opens the first one as a PDF. Any other value toggles select-all across the list.
 * Selection lives in each ExamListBean's selFlag, where 1 means selected, read through the
 * recycler's ErrorBookHost adapter. The page's allSelectState holds the toggle.
 */
package app.listener

import android.view.View
import analysis.ui.ErrorBookHost
import app.viewmodel.QuestionBankDownloadCoroutine
import app.viewmodel.QuestionBankDownloadSecondCoroutine
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.ExamListBean
import com.zaldaren.cpa.ui.page.SimulationYearsActivity

class SimulationYearsClickListener(
    private val activity: SimulationYearsActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {//批量下载
                val adapter = activity.binding.rvRealTest.adapter as ErrorBookHost
                // Only the first selected item goes through launchByCallBack with PdfOpenCallback,
                // and the later ones use launch and report into downloadLiveData. tag and
                // chapterId are sent as strings built by templates.
                adapter.data.filter { it.selFlag == 1 }.forEachIndexed { index, item ->
                    if (index == 0) {//弹出pdf
                        activity.mViewModel.launchByCallBack(
                            QuestionBankDownloadSecondCoroutine(
                                activity.mViewModel,
                                hashMapOf<String, Any>(
                                    "tag" to "${item.tag}",
                                    "chapterId" to "${item.chapterId}"
                                ),
                                null
                            ), false, SimulationYearsActivity.PdfOpenCallback(activity)
                        )
                        // The toast appears right after the first request is launched, without
                        // waiting for the download to finish.
                        activity.showToast("下载成功，可前往「个人中心」👉「下载缓存」列表中查看")
                    } else {
                        activity.mViewModel.launch(
                            QuestionBankDownloadCoroutine(
                                activity.mViewModel,
                                hashMapOf<String, Any>(
                                    "tag" to "${item.tag}",
                                    "chapterId" to "${item.chapterId}"
                                ),
                                null
                            ),
                            activity.mViewModel.downloadLiveData,
                            false
                        )
                    }
                }
            }
            else -> {//全选
                val adapter = activity.binding.rvRealTest.adapter as ErrorBookHost
                // allSelectState flips between 0 and 1, and its new value is copied into every
                // item's selFlag.
                if (activity.allSelectState == 0) {
                    activity.allSelectState = 1
                    activity.binding.ivAllsel.setImageResource(R.mipmap.icon_cuoti_quanxuan2)
                } else {
                    activity.allSelectState = 0
                    activity.binding.ivAllsel.setImageResource(R.mipmap.icon_cuoti_quanxuan)
                }
                adapter.data.forEach { item: ExamListBean ->
                    item.selFlag = activity.allSelectState
                }
                adapter.notifyDataSetChanged()
                // Every flag now equals allSelectState, so the active export icon appears only
                // when the state is 1 and the list is non-empty. For example, switching from 0 to
                // 1 with five items selects all five and shows icon_cuoti_daochu2. An empty list
                // keeps icon_cuoti_daochu1.
                val list = adapter.data.filter {
                    it.selFlag == 1
                }
                if (list.isEmpty()) {
                    activity.binding.ivExpQuestion.setImageResource(R.mipmap.icon_cuoti_daochu1)
                } else {
                    activity.binding.ivExpQuestion.setImageResource(R.mipmap.icon_cuoti_daochu2)
                }
            }
        }
    }
}
