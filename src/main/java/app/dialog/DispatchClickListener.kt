/*
 * Handles clicks for many screens and dialogs with one listener class. The integer kind picks a
 * branch, and that branch casts target to the screen, fragment or dialog it expects. The branch
 * then dismisses, navigates, toggles UI state or starts a request through that screen's view
 * model. Kinds 0 to 28 have their own branches, and every other value, negative ones included,
 * falls to the VIP activation-code branch. Because of that cast, each kind must be created with a
 * matching target, or the click fails with ClassCastException.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.viewModelScope
import app.listener.FenXiItemClickHandler
import app.viewmodel.CollectContinuation
import app.viewmodel.HelpQbUploadFull
import app.viewmodel.HelpQbUploadPartial
import app.viewmodel.MemberActivation
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.ExamErrorBookBean
import com.zaldaren.cpa.bean.ExamErrorBookChild
import com.zaldaren.cpa.bean.QuestionFeedBackDto
import com.zaldaren.cpa.network.req.CollectBean
import analysis.ui.ErrorBookHost as ExamListAapter
import com.zaldaren.cpa.ui.dialog.AskTipDlg
import com.zaldaren.cpa.ui.dialog.BaseDialog
import com.zaldaren.cpa.ui.dialog.PrivacyDialog
import com.zaldaren.cpa.ui.dialog.VIPDialog
import com.zaldaren.cpa.ui.fragments.ExaminationErrorBookFragment
import com.zaldaren.cpa.ui.fragments.ExaminationErrorBookFragment.PdfDownloadCallback
import com.zaldaren.cpa.ui.fragments.QuestionBankFragment
import com.zaldaren.cpa.ui.fragments.StenCardQuestionFragment
import com.zaldaren.cpa.ui.page.AllAskQuestionActivity
import com.zaldaren.cpa.ui.page.AllStudyDataActivity
import com.zaldaren.cpa.ui.page.AllZhiNanActivity
import com.zaldaren.cpa.ui.page.AnalysisActivity
import com.zaldaren.cpa.ui.page.CollectSuccessToast as ShowCollectSuccessToast
import com.zaldaren.cpa.ui.page.AnalysisAnswerCardActivity
import com.zaldaren.cpa.ui.page.AnswerAnalysisActivity
import com.zaldaren.cpa.ui.page.BaoKaoGuideActivity
import com.zaldaren.cpa.ui.page.BeiCardActivity
import com.zaldaren.cpa.ui.page.BeiTiActivity
import com.zaldaren.cpa.ui.page.CaseVideoPlayActivity
import com.zaldaren.cpa.ui.page.ChapterErrorBookActivity
import com.zaldaren.cpa.ui.page.ChapterErrorBookSearchActivity
import com.zaldaren.cpa.ui.page.ErrorBookActivity
import com.zaldaren.cpa.ui.page.ExaminationErrorBookActivity
import com.zaldaren.cpa.ui.page.FenXiActivity
import com.zaldaren.cpa.ui.page.LoginActivity
import com.zaldaren.cpa.ui.page.MainActivity
import com.zaldaren.cpa.ui.page.NameGuideActivity
import com.zaldaren.cpa.ui.page.QuestionFeedbackActivity
import com.zaldaren.cpa.ui.page.QuestionsAnswerActivity
import com.zaldaren.cpa.ui.page.RegisterActivity
import com.zaldaren.cpa.ui.page.SettingActivity
import com.zaldaren.cpa.ui.page.SimulationYearsActivity
import com.zaldaren.cpa.ui.page.TakeQuestionRecordActivity
import com.zaldaren.cpa.ui.page.VIPActivity
import com.zaldaren.cpa.widget.DrawView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File
import kotlin.system.exitProcess

/**
 * target and kind are fixed at construction, so each instance always runs the same single branch
 * for every click.
 */
@Suppress("DEPRECATION")
class DispatchClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {

    /**
     * view is used only by kind 1, which hands the same click on to another listener.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as AskTipDlg).dismiss()
            1 -> {
                // The dialog is dismissed before the click is forwarded to saveExitListener; when
                // no listener is set, the click only closes the dialog.
                val builder = target as ContinueExitDialog.Builder
                builder.dialog.dismiss()
                builder.saveExitListener?.onClick(view)
            }
            2 -> {
                (target as PrivacyDialog).dismiss()
                // exitProcess(0) ends the whole process right after the privacy dialog closes, so
                // nothing after it runs.
                exitProcess(0)
            }
            3 -> (target as VIPDialog).dismiss()
            4 -> {
                // Chapters come from every group whose selFlag is 1, in group order, flattened
                // into one list.
                val fragment = target as ExaminationErrorBookFragment
                val dialogVBList = fragment.groupList.filter {
                    it.selFlag == 1
                }
                val chapterList: ArrayList<ExamErrorBookChild> = ArrayList()
                dialogVBList.forEach {
                    chapterList.addAll(it.list)
                }
                // Only the first chapter is downloaded with a PdfDownloadCallback and followed by
                // the toast, and the rest use plain downloadBook. With three chapters selected,
                // one callback download and two plain downloads start and the toast shows once.
                // With none selected, nothing is downloaded and no toast appears.
                chapterList.forEachIndexed { index, it ->
                    if (index == 0) {
                        fragment.mViewModel.downloadBookWithCallback(fragment.position.toString(), it.chapterId.toString(), fragment.subjectId, 1, PdfDownloadCallback(fragment))
                        fragment.showToast("下载成功，可前往「个人中心」\ud83d\udc49「下载缓存」列表中查看")
                    } else {
                        fragment.mViewModel.downloadBook(fragment.subjectId, 1, fragment.position.toString(), it.chapterId.toString())
                    }
                }
            }
            5 -> {
                val fragment = target as QuestionBankFragment
                // The fragment's modelType is passed under the extra key modelType.
                val intent = Intent(fragment.requireContext(), ErrorBookActivity::class.java)
                intent.putExtra("modelType", fragment.modelType)
                fragment.startActivity(intent)
            }
            6 -> {
                val fragment = target as StenCardQuestionFragment
                // cycles the play mode 1 -> 2 -> 3 -> 1
                when (fragment.cardActivity.pageSize) {
                    1 -> {
                        // updatePlayModeUi runs after each assignment so the display matches the
                        // new pageSize.
                        fragment.cardActivity.pageSize = 2
                        fragment.updatePlayModeUi()
                    }
                    2 -> {
                        fragment.cardActivity.pageSize = 3
                        fragment.updatePlayModeUi()
                    }
                    3 -> {
                        fragment.cardActivity.pageSize = 1
                        fragment.updatePlayModeUi()
                    }
                    else -> {
                        // Any value outside 1 to 3, such as 0, resets the mode to 1.
                        fragment.cardActivity.pageSize = 1
                        fragment.updatePlayModeUi()
                    }
                }
            }
            // Kinds 7, 8, 12 and 15 each hand off to addTutor on the screen's helper or presenter.
            7 -> {
                (target as AllStudyDataActivity).helper.addTutor()
            }
            8 -> {
                (target as AllZhiNanActivity).helper.addTutor()
            }
            9 -> {
                val activity = target as AnalysisActivity
                // sourceId and tag both come from the adapter item at the ViewPager's current
                // page, so the request targets the question on screen.
                val sourceId = activity.adapter.items[activity.activityView.viewPager.currentItem].sourceId
                val tag = activity.adapter.items[activity.activityView.viewPager.currentItem].tag
                val viewModel = activity.questionViewModel
                val bean = CollectBean(tag, sourceId.toString())
                // The request runs in the view model's viewModelScope, so it is cancelled if that
                // view model is cleared; sourceId is sent as a string.
                viewModel.viewModelScope.launch(block = CollectContinuation(viewModel, bean, ShowCollectSuccessToast, null))
            }
            10 -> {
                (target as AnalysisAnswerCardActivity).finish()
            }
            11 -> {
                (target as AnswerAnalysisActivity).openAnalysis("0")
            }
            12 -> {
                (target as BaoKaoGuideActivity).presenter.addTutor()
            }
            13 -> {
                val activity = target as BeiCardActivity
                val i: Int = activity.cardView.viewPager.currentItem
                val id = activity.adapter.questionList[i].questionId
                val drawView: DrawView = activity.drawView
                // Both the stored paths and points are cleared, then invalidate forces a redraw so
                // the canvas shows empty.
                drawView.paths.clear()
                drawView.points.clear()
                drawView.invalidate()
            }
            14 -> {
                val activity = target as BeiTiActivity
                // The toolbar is shown again, and the popup is dismissed only if it is currently
                // showing.
                activity.toolbarView.visibility = View.VISIBLE

                val id = activity.adapter.questionList[activity.questionView.viewPager.currentItem].questionId
                if (activity.popupWindow.isShowing) {
                    activity.popupWindow.dismiss()
                }
            }
            15 -> {
                (target as CaseVideoPlayActivity).presenter.addTutor()
            }
            16 -> {
                //全选or取消全选
                val activity = target as ChapterErrorBookActivity
                // pendingTag holds the select-all state: 0 becomes 1, and any other value becomes
                // 0, with the matching icon set.
                val theNum = 0
                val dialogAdapter = activity.adapter
                if (activity.pendingTag == theNum) {
                    activity.pendingTag = 1
                    activity.viewBinding.ivAllSel.setImageResource(R.mipmap.icon_cuoti_quanxuan2)
                } else {
                    activity.pendingTag = 0
                    activity.viewBinding.ivAllSel.setImageResource(R.mipmap.icon_cuoti_quanxuan)
                }
                // Every row's selFlag is overwritten with the new state, then notifyDataSetChanged
                // rebinds all rows.
                for (item: ExamErrorBookBean in dialogAdapter.data) {
                    item.selFlag = activity.pendingTag
                }
                dialogAdapter.notifyDataSetChanged()

                // The export icon follows the rows: after selecting all of a non-empty list it
                // shows icon_cuoti_daochu2, and after clearing, or with an empty list,
                // icon_cuoti_daochu1.
                val dialogVBList = dialogAdapter.data.filter {
                    it.selFlag == 1
                }
                if (dialogVBList.isNotEmpty()) {
                    //导出
                    activity.viewBinding.ivExpQuestion.setImageResource(R.mipmap.icon_cuoti_daochu2)
                } else {
                    //导出
                    activity.viewBinding.ivExpQuestion.setImageResource(R.mipmap.icon_cuoti_daochu1)
                }
            }
            17 -> {
                (target as ChapterErrorBookSearchActivity).onBackPressed()
            }
            18 -> {
                val activity = target as ExaminationErrorBookActivity
                // Export and back are hidden and cancel is shown before the fragment switches to
                // batch mode.
                activity.viewBinding.ivExp.setVisibility(View.GONE)
                activity.viewBinding.tvCancel.setVisibility(View.VISIBLE)
                activity.viewBinding.llToobarBack.setVisibility(View.GONE)
                //设置批量状态
                activity.mExaminationErrorBookFragment.setBatchMode(true)
            }
            19 -> {
                val activity = target as FenXiActivity
                // The dialog is built with the activity's initialPosition, and its choices go to
                // FenXiItemClickHandler. setContentView runs before show so the builder's rootView
                // is what appears, and back or an outside touch closes the dialog.
                val builder = ModelSelectDialog.Builder(activity.mContext, activity.initialPosition)
                builder.listener = FenXiItemClickHandler(activity)
                val dialog = builder.dialog
                dialog.setContentView(builder.rootView)
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)
                dialog.show()
            }
            20 -> {
                val activity = target as LoginActivity
                // finish removes the login screen, so going back from MainActivity does not return
                // to it.
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
            21 -> {
                (target as NameGuideActivity).showImagePreview(R.drawable.img_zhinan1)
            }
            22 -> {
                val activity = target as QuestionFeedbackActivity
                val content = activity.viewBinding.edRepcontent.getText().toString()
                // Empty or null text shows the toast and sends nothing.
                if (TextUtils.isEmpty(content)) {
                    activity.showToast("请填写纠错内容")
                } else {
                    // Only the first option with flag 1 is sent, as its index; an empty selection
                    // makes the [0] lookup throw IndexOutOfBoundsException.
                    val selectList: List<QuestionFeedBackDto> =
                        activity.feedbackAdapter.data.filterIsInstance<QuestionFeedBackDto>().filter {
                            it.flag == 1
                        }
                    val selectValue = selectList[0].index.toString()
                    // An empty or null imagePath sends only the text fields through
                    // HelpQbUploadPartial; otherwise HelpQbUploadFull also carries the image part.
                    if (TextUtils.isEmpty(activity.imagePath)) {
                        val mViewModel = activity.mViewModel
                        mViewModel.launch(HelpQbUploadPartial(mViewModel, content.toRequestBody("multipart/form-data".toMediaType()), activity.tag.toRequestBody("multipart/form-data".toMediaType()), activity.chapterId.toRequestBody("multipart/form-data".toMediaType()), activity.questionId.toRequestBody("multipart/form-data".toMediaType()), selectValue.toRequestBody("multipart/form-data".toMediaType()), null), mViewModel.uploadResult)
                    } else {
                        val mViewModel = activity.mViewModel
                        val file = File(activity.imagePath)
                        val tag = activity.tag
                        val chapterId = activity.chapterId
                        val questionId = activity.questionId
                        val requestFile: RequestBody = file.asRequestBody("application/otcet-stream".toMediaType())
                        // The part's field name and filename are both the file's name, so
                        // photo.jpg is sent as field photo.jpg with filename photo.jpg.
                        val picPayload: MultipartBody.Part =
                            MultipartBody.Part.createFormData(file.name, file.name, requestFile)
                        mViewModel.launch(HelpQbUploadFull(mViewModel, picPayload, content.toRequestBody("multipart/form-data".toMediaType()), tag.toRequestBody("multipart/form-data".toMediaType()), chapterId.toRequestBody("multipart/form-data".toMediaType()), questionId.toRequestBody("multipart/form-data".toMediaType()), selectValue.toRequestBody("multipart/form-data".toMediaType()), null), mViewModel.uploadResult)
                    }
                }
            }
            23 -> {
                val activity = target as QuestionsAnswerActivity
                activity.startActivity(Intent(activity, AllAskQuestionActivity::class.java))
            }
            24 -> {
                val activity = target as RegisterActivity
                // Unlike kind 20, the register screen is not finished and stays beneath
                // MainActivity.
                activity.startActivity(Intent(activity, MainActivity::class.java))
            }
            25 -> {
                val activity = target as SettingActivity
                // ACTION_VIEW with a web URI lets the system pick an app that can open the page.
                val uri: Uri = Uri.parse("https://docs.example/doc/guide")
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            // Shows whichever BaseDialog was given as target.
            26 -> {
                (target as BaseDialog).show()
            }
            27 -> {
                val activity = target as SimulationYearsActivity
                activity.binding.llExp.setVisibility(View.VISIBLE)
                // The list's adapter must be an ExamListAapter. Setting isExpanded and rebinding
                // every row switches the list, while the bar swaps the export button for cancel.
                val examListAdapter = activity.binding.rvRealTest.adapter as ExamListAapter
                //设置批量状态
                examListAdapter.isExpanded = true
                examListAdapter.notifyDataSetChanged()
                activity.binding.tvCancel.setVisibility(View.VISIBLE)
                activity.binding.ivExp.setVisibility(View.GONE)
            }
            28 -> {
                (target as TakeQuestionRecordActivity).onBackPressed()
            }
            else -> {
                //检测VIP激活码
                val activity = target as VIPActivity
                // Only a code of exactly 8 characters is submitted; any other length, empty
                // included, does nothing.
                if (activity.vipDialog.dialogView.content.text.length == 8) {
                    val value = activity.viewModel
                    val code = activity.vipDialog.dialogView.content.text.toString()
                    // The code goes out as the JSON body {"code": code}, and MemberActivation runs
                    // on Dispatchers.IO inside viewModelScope.
                    val body = JSONObject().put("code", code).toString().toRequestBody("application/json".toMediaType())
                    value.viewModelScope.launch(Dispatchers.IO, block = MemberActivation(value, body, null))
                }
            }
        }
    }
}
