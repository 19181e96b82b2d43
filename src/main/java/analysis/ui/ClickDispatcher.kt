/*
 * Routes clicks from many screens through one View.OnClickListener: each instance pairs a target
 * object with an integer kind, and onClick picks a branch by kind, casts target to the type that
 * branch expects, then dismisses a dialog, starts an Intent, restyles views or calls a view model
 * or presenter on that target. The listener keeps no state of its own; anything read or changed
 * lives on the target, such as RegisterActivity's currentStep or an adapter's flags. Kinds 0 to 25
 * each have a branch, and any other value falls to the ZJBaoKaoGuideActivity tab branch. A target
 * whose type does not match its kind makes the cast throw ClassCastException on click.
 */
package analysis.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import kotlin.jvm.internal.Ref

import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.PopupInfo
import com.zaldaren.cpa.R
import com.zaldaren.cpa.bean.CurriculumClassBean
import com.zaldaren.cpa.ui.dialog.AdvertisingDialog
import com.zaldaren.cpa.ui.dialog.AskTipDlg
import com.zaldaren.cpa.ui.dialog.BaseDialog
import com.zaldaren.cpa.ui.dialog.ShareBottomDlg
import com.zaldaren.cpa.ui.fragments.BaokaoStep1Fragment
import com.zaldaren.cpa.ui.fragments.BaokaoStep4Fragment
import com.zaldaren.cpa.ui.fragments.FenXiFragment
import com.zaldaren.cpa.ui.fragments.StenCardQuestionFragment
import com.zaldaren.cpa.ui.page.AllStudyDataActivity
import com.zaldaren.cpa.ui.page.AnalysisActivity
import com.zaldaren.cpa.ui.page.BaoKaoGuideActivity
import com.zaldaren.cpa.ui.page.BeiCardActivity
import com.zaldaren.cpa.ui.page.CaseVideoPlayActivity
import com.zaldaren.cpa.ui.page.ClassInfoListNewActivity
import com.zaldaren.cpa.ui.page.ExaminationErrorBookSearchActivity
import com.zaldaren.cpa.ui.page.FenXiActivity
import com.zaldaren.cpa.ui.page.KjFreeClassListActivity
import com.zaldaren.cpa.ui.page.LiwuActivity
import com.zaldaren.cpa.ui.page.LoginActivity
import com.zaldaren.cpa.ui.page.NameGuideActivity
import com.zaldaren.cpa.ui.page.NoteDetailActivity
import com.zaldaren.cpa.ui.page.PagerExmErrorActivity
import com.zaldaren.cpa.ui.page.ProblemSettingActivity
import com.zaldaren.cpa.ui.page.QrAnalysisActivity
import com.zaldaren.cpa.ui.page.QuestionActivity
import com.zaldaren.cpa.ui.page.QuestionsAnswerActivity
import com.zaldaren.cpa.ui.page.RegisterActivity
import com.zaldaren.cpa.ui.page.SettingActivity
import com.zaldaren.cpa.ui.page.SimulationYearsActivity
import com.zaldaren.cpa.ui.page.AiZuJuanActivity
import com.zaldaren.cpa.ui.page.ZJBaoKaoGuideActivity

import app.data.TextFormatUtils
import app.data.dpToPixels
import app.data.WeChatHelper
import app.dialog.ContinueExitDialog
import app.dialog.TakeQuestionDialog
import app.util.FragmentHelper as FragmentSwitcher
import app.viewmodel.ErrorBookViewModel

/**
 * target is the object a branch acts on and kind selects the branch; both are fixed at
 * construction, so one instance always performs the same action.
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    /**
     * v is the clicked view; only kinds 2, 3 and 10 use it, passing it to a redo listener or
     * changing its background.
     */
    override fun onClick(v: View) {
        // After a successful "target as X" cast, later uses of target in the same branch are
        // smart-cast to X because target is a val, as kind 4 relies on when reading
        // target.binding.
        when (kind) {
            // SubjectiveQuestionAdapter: 通知监听并展开
            0 -> {
                // The listener hears about the expand before showAnalysis is set.
                // notifyDataSetChanged then rebinds every page so each one picks up the new flag.
                val adapter = target as SubjectiveQuestionAdapter
                adapter.listener?.onNext()
                adapter.showAnalysis = true
                adapter.notifyDataSetChanged()
            }
            // AdvertisingDialog: 关闭
            1 -> {
                (target as AdvertisingDialog).dismiss()
            }
            // ContinueExitDialog.Builder: 关闭弹窗并回调
            2 -> {
                val builder = target as ContinueExitDialog.Builder
                // The dialog is dismissed before redoListener runs, and the listener receives the
                // clicked view; with a null redoListener the click only closes the dialog.
                builder.dialog.dismiss()
                builder.redoListener?.onClick(v)
            }
            // TakeQuestionDialog.Builder: 关闭弹窗并回调
            3 -> {
                val builder = target as TakeQuestionDialog.Builder
                // Same order as kind 2: dismiss first, then the optional redoListener gets v.
                builder.dialog.dismiss()
                builder.redoListener?.onClick(v)
            }
            // BaokaoStep1Fragment: 图片预览
            4 -> {
                (target as BaokaoStep1Fragment).showImagePreview(
                    R.drawable.img_zhinan2,
                    target.binding.imageSecond
                )
            }
            // WeChatHelper: 分享网页到微信
            5 -> {
                val helper = target as WeChatHelper
                // Nothing is built or sent unless the WeChat app is installed; otherwise a short
                // toast is shown and the click ends here.
                if (!helper.api.isWXAppInstalled) {
                    ToastUtils.showShort("请首先安装微信!")
                    return
                }
                // The share is a web page message: the page address goes into a WXWebpageObject,
                // which a WXMediaMessage wraps together with title, description and thumbnail.
                val webpage = com.tencent.mm.opensdk.modelmsg.WXWebpageObject()
                webpage.webpageUrl = "https://www.exam-app.example/h5x/index.html"
                val msg = com.tencent.mm.opensdk.modelmsg.WXMediaMessage(webpage)
                msg.title = "考注册会计师, 就用这晨光会计款APP!"
                msg.description = "10年真题库在线练习,CPA六科优质解析、超齐全的备考资料三色笔记,备考计划表等你来拿!"
                // The launcher icon is decoded into a bitmap to serve as the message thumbnail.
                val thumbBmp = android.graphics.BitmapFactory.decodeResource(
                    helper.context.resources, R.mipmap.ic_launcher
                )
                val baos = java.io.ByteArrayOutputStream()
                // The bitmap is written as JPEG at quality 100 into an in-memory stream, whose
                // bytes become thumbData.
                thumbBmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, baos)
                msg.thumbData = baos.toByteArray()
                val req = com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req()
                req.message = msg
                // The request carries only the message; sendReq passes it to WeChat through
                // helper.api.
                helper.api.sendReq(req)
            }
            // StenCardQuestionFragment: 进入速记卡
            6 -> {
                val frag = target as StenCardQuestionFragment
                // BeiCardActivity receives the card id from knowledgePoints.id and the string flag
                // showBackTip set to "1".
                val intentCard = Intent(frag.requireActivity(), BeiCardActivity::class.java)
                intentCard.putExtra("shorthandCardId", frag.knowledgePoints.id)
                intentCard.putExtra("showBackTip", "1")
                frag.startActivity(intentCard)
                // The audio is saved and paused only after startActivity has been called.
                frag.savePlaybackState()
            }
            // AiZuJuanActivity: 进入组卷做题
            7 -> {
                val activity = target as AiZuJuanActivity
                // QuestionActivity gets chapterId -1, tag 10, wrongFlag 3 and showKeyPoint false,
                // plus this activity's subjectId.
                val intent = Intent(activity.mContext, QuestionActivity::class.java)
                intent.putExtra("chapterId", -1)
                intent.putExtra("subjectId", activity.subjectId)
                intent.putExtra("showKeyPoint", false)
                intent.putExtra("tag", 10)
                intent.putExtra("wrongFlag", 3)
                activity.startActivity(intent)
            }
            // AllStudyDataActivity: 返回
            8 -> {
                (target as AllStudyDataActivity).onBackPressed()
            }
            // AnalysisActivity: 跳转到 ProblemSettingActivity
            9 -> {
                val context = target as AnalysisActivity
                // AnalysisActivity serves as both the cast target and the Context for the Intent.
                context.startActivity(Intent(context, ProblemSettingActivity::class.java))
            }
            // BaoKaoGuideActivity: 切换到第 4 步
            10 -> {
                val activity = target as BaoKaoGuideActivity
                // The step 4 fragment is shown through the FragmentHelper alias, and the clicked
                // view, the step 4 header, gets its own background.
                FragmentSwitcher.showFragment(activity.supportFragmentManager, activity.step4Fragment as BaokaoStep4Fragment)
                v.setBackgroundResource(R.mipmap.icon_gudie_3default)
                // 重置各步骤的图标和文字颜色
                val b = activity.binding
                // Step 4 text turns white while the other steps revert to default backgrounds and
                // the c_00cccf text color.
                b.tvStep4Title.setTextColor(activity.getColor(R.color.white))
                b.tvStep4Desc.setTextColor(activity.getColor(R.color.white))
                b.tvStep2Title.setTextColor(activity.getColor(R.color.c_00cccf))
                b.tvStep2Desc.setTextColor(activity.getColor(R.color.c_00cccf))
                b.llStep2.setBackgroundResource(R.mipmap.icon_guide_2default)
                b.llStep1.setBackgroundResource(R.mipmap.icon_guide_1default)
                b.tvStep1Title.setTextColor(activity.getColor(R.color.c_00cccf))
                b.tvStep1Desc.setTextColor(activity.getColor(R.color.c_00cccf))
                b.llStep3.setBackgroundResource(R.mipmap.icon_guide_2default)
                b.tvStep3Title.setTextColor(activity.getColor(R.color.c_00cccf))
                b.tvStep3Desc.setTextColor(activity.getColor(R.color.c_00cccf))
            }
            // CaseVideoPlayActivity: 返回
            11 -> {
                (target as CaseVideoPlayActivity).finish()
            }
            // ClassInfoListNewActivity: 进入免费课程列表
            12 -> {
                val activity = target as ClassInfoListNewActivity
                val intent = Intent(activity, KjFreeClassListActivity::class.java)
                // The course adapter's data is cast to ArrayList so it can go into the Intent as a
                // parcelable list under "kclb"; the cast throws if data is another List type.
                intent.putParcelableArrayListExtra(
                    "kclb", activity.courseAdapter.data as ArrayList<CurriculumClassBean>
                )
                // currentClass must be set before this click, since the !! throws
                // NullPointerException when it is null.
                intent.putExtra("name", activity.currentClass!!.dictLabel)
                activity.startActivity(intent)
            }
            // ExaminationErrorBookSearchActivity: 返回
            13 -> {
                (target as ExaminationErrorBookSearchActivity).onBackPressed()
            }
            // FenXiActivity: 分享做题统计
            14 -> {
                val activity = target as FenXiActivity
                // The fragment is picked by the pager's current index from activity.fragments, so
                // that list must follow the pager's page order.
                val currentFragment = activity.fragments[activity.viewBinding.vpBankQuestion.currentItem] as FenXiFragment
                // clickPosition indexes the list from buildHomeModels to get the question type
                // name used in the title.
                val types = TextFormatUtils.buildHomeModels()[activity.clickPosition].name
                // sectionIndex 0 means this week, 1 this month, any other value this year; e.g.
                // sectionIndex 1 with type name X gives 本月X做题统计.
                val title = when (activity.sectionIndex) {
                    0 -> "本周${types}做题统计"
                    1 -> "本月${types}做题统计"
                    else -> "本年${types}做题统计"
                }
                val dialog = ShareBottomDlg(activity.mContext)
                // The title goes in a Ref.ObjectRef, together with the current fragment, the
                // activity and the dialog itself, to the listener that handles the bottom item
                // click.
                dialog.mBottomItemClick = FenXiActivity.FenXiShareListener(currentFragment, activity, Ref.ObjectRef<String>().apply { element = title }, dialog)
                dialog.popupInfo = PopupInfo().apply {
                    // Neither dragging nor touching outside dismisses the sheet;
                    // FenXiDismissCallback receives the popup callbacks.
                    enableDrag = false
                    isDismissOnTouchOutside = false
                    xPopupCallback = FenXiActivity.FenXiDismissCallback()
                }
                dialog.show()
            }
            // LiwuActivity: 打开微信
            15 -> {
                val activity = target as LiwuActivity
                // Kinds 15 and 17 both only call presenter.addTutor on their activity.
                activity.presenter.addTutor()
            }
            // LoginActivity: 已同意协议时登录，否则弹出协议弹窗
            16 -> {
                val activity = target as LoginActivity
                // Without agreement to the terms no login is sent; the agreement dialog is shown
                // instead.
                if (activity.checkAgreed) {
                    var phone = activity.loginView.phoneLoginText.getText().toString()
                    val select = activity.selectedCityPhone
                    // A selected region whose internationalCode is not "86" gets its code put
                    // before the number; e.g. code 852 and number 12345678 give 85212345678, while
                    // no selection or code 86 leaves the number unchanged.
                    if (select != null && "86" != select.internationalCode) {
                        phone = activity.selectedCityPhone!!.internationalCode + phone
                    }
                    // The possibly prefixed phone and the typed verification code go to
                    // viewModel.phoneLogin.
                    activity.viewModel.phoneLogin(phone, activity.loginView.verificationCode.getText().toString())
                } else {
                    activity.loginDialog.show()
                }
            }
            // NameGuideActivity: 打开微信
            17 -> {
                val activity = target as NameGuideActivity
                activity.presenter.addTutor()
            }
            // NoteDetailActivity: 返回
            18 -> {
                (target as NoteDetailActivity).finish()
            }
            // PagerExmErrorActivity: 下载选中的错题
            19 -> {
                val activity = target as PagerExmErrorActivity
                // Only items with selFlag 1 are downloaded, indexed by position among the selected
                // ones: the first uses downloadBookWithCallback with a PdfOpenCallback and is
                // followed by the toast, each later one uses plain downloadBook; with nothing
                // selected the loop does not run and no toast appears.
                for ((i, bean) in activity.adapter.data.filter { it.selFlag == 1 }.withIndex()) {
                    if (i == 0) {
                        (activity.mViewModel as ErrorBookViewModel).downloadBookWithCallback(
                            activity.myTag.toString(),
                            bean.chapterId.toString(),
                            activity.subjectId,
                            1,
                            PagerExmErrorActivity.PdfOpenCallback(activity)
                        )
                        activity.showToast("下载成功，可前往「个人中心」👉「下载缓存」列表中查看")
                    } else {
                        (activity.mViewModel as ErrorBookViewModel).downloadBook(
                            activity.subjectId,
                            1,
                            activity.myTag.toString(),
                            bean.chapterId.toString()
                        )
                    }
                }
            }
            // QrAnalysisActivity: 返回
            20 -> {
                (target as QrAnalysisActivity).onBackPressed()
            }
            // QuestionsAnswerActivity: 显示提问提示弹窗
            21 -> {
                val activity = target as QuestionsAnswerActivity
                val guideDlg = AskTipDlg(activity.mContext)
                // Unlike kind 14, touching outside closes this tip; DismissHandler receives the
                // popup callbacks.
                guideDlg.popupInfo = PopupInfo().apply {
                    enableDrag = false
                    isDismissOnTouchOutside = true
                    xPopupCallback = QuestionsAnswerActivity.DismissHandler()
                }
                guideDlg.show()
            }
            // RegisterActivity: 下一步
            22 -> {
                val activity = target as RegisterActivity
                // answer collects 1-based positions of checked items; an empty answer shows a
                // toast and leaves the step unchanged.
                var answer = ""
                // With checkedAll the positions are joined by commas and the trailing comma is
                // cut; e.g. items 1 and 3 checked give "1," then "1,3," and finally "1,3".
                if (activity.questionAdapter.checkedAll) {
                    for ((i, item) in activity.questionAdapter.items.withIndex()) {
                        if (item.checked) {
                            answer += "${i + 1},"
                        }
                    }
                    val index = answer.lastIndexOf(",")
                    if (index != -1) {
                        answer = answer.substring(0, index)
                    }
                } else {
                    // Otherwise answer holds a single position; if several items are checked, the
                    // last one in list order wins.
                    for ((i, item) in activity.questionAdapter.items.withIndex()) {
                        if (item.checked) {
                            answer = (i + 1).toString()
                        }
                    }
                }
                if (answer == "") {
                    ToastUtils.showShort("请先做选择")
                } else {
                    // currentStep selects which registerBean field takes the answer and which
                    // option list loads next: 1 identity, 2 basics, 3 objective, 4 subjects.
                    when (activity.currentStep) {
                        1 -> {
                            activity.registerBean.identity = answer
                            val questions = activity.examStatusOptions
                            // The adapter's list is replaced in place and redrawn; checkedAll
                            // false makes the next answer be built as a single position.
                            activity.questionAdapter.items.clear()
                            activity.questionAdapter.items.addAll(questions)
                            activity.questionAdapter.checkedAll = false
                            activity.questionAdapter.notifyDataSetChanged()
                            activity.registerView.questionView.question.setText("您现在的备考基础是？")
                        }
                        2 -> {
                            activity.registerBean.basics = answer
                            val questions = activity.motivationOptions
                            activity.questionAdapter.items.clear()
                            activity.questionAdapter.items.addAll(questions)
                            activity.questionAdapter.checkedAll = false
                            activity.questionAdapter.notifyDataSetChanged()
                            activity.registerView.questionView.question.setText("您考证的目的是？")
                        }
                        3 -> {
                            activity.registerBean.objective = answer
                            val questions = activity.majorOptions
                            activity.questionAdapter.items.clear()
                            activity.questionAdapter.items.addAll(questions)
                            // Step 3 prepares the subjects question: checkedAll true for
                            // comma-joined answers, the douxuan view shown and the button text set
                            // to 完成.
                            activity.questionAdapter.checkedAll = true
                            activity.questionAdapter.notifyDataSetChanged()
                            activity.registerView.questionView.question.setText("您今年CPA备考的科目有？")
                            activity.registerView.questionView.douxuan.visibility = View.VISIBLE
                            activity.registerView.next.setText("完成")
                        }
                        4 -> {
                            activity.registerBean.subjects = answer
                            // At step 4 the filled registerBean is sent through
                            // registerViewModel.loginGuideInfo.
                            activity.registerViewModel.loginGuideInfo(activity.registerBean)
                        }
                    }
                    // currentStep advances only after a non-empty answer; a step outside 1 to 4
                    // matches no branch and is only incremented.
                    activity.currentStep++
                }
            }
            // SettingActivity: 打开在线文档
            23 -> {
                (target as SettingActivity).startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.qq.com/doc/EXAMPLE_DOC_ID"))
                )
            }
            // SettingActivity: 显示退出登录弹窗
            24 -> {
                (target as BaseDialog).show()
            }
            // SimulationYearsActivity: 返回
            25 -> {
                (target as SimulationYearsActivity).onBackPressed()
            }
            // ZJBaoKaoGuideActivity: 切换标签
            else -> {
                val activity = target as ZJBaoKaoGuideActivity
                // The exam time tab gets the rect_custom_ju background and white text, while the
                // exam type tab loses its background and turns text_gray.
                activity.viewBinding.textViewExamTime.background = activity.getDrawable(R.drawable.rect_custom_ju)
                activity.viewBinding.textViewExamTime.setTextColor(activity.getColor(R.color.white))
                activity.viewBinding.textViewExamType.background = null
                activity.viewBinding.textViewExamType.setTextColor(activity.getColor(R.color.text_gray))
                // Glide loads the image at a width of 375 dp converted to pixels; Int.MIN_VALUE is
                // Glide's original-size value, so the height is not forced.
                Glide.with(activity)
                    .load(R.drawable.zj_bk_ks_time)
                    .override(dpToPixels(375), Int.MIN_VALUE)
                    .into(activity.viewBinding.ivSoure)
            }
        }
    }
}
