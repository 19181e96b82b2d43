/*
 * Routes click events from many screens, dialogs and list holders through a single
 * View.OnClickListener, using the action code fixed at construction to pick a branch. Each branch
 * first casts target to the type it expects, then flips flags, restyles views, dismisses the
 * target or starts another activity. The listener keeps no state of its own: everything it reads
 * or changes lives on the target, so one instance can handle repeated clicks. If the action and
 * target do not match, the cast throws ClassCastException, and any code outside 0 to 27 falls into
 * the final branch.
 */
package analysis.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.data.WeChatHelper
import app.data.dpToPixelsFloat
import app.data.setBackgroundWithRadius
import app.data.toBundle
import app.dialog.ExitConfirmDialog
import app.holder.ItemHolder
import app.util.FragmentHelper
import app.viewmodel.MyNotesViewModel
import com.google.gson.Gson
import com.zaldaren.cpa.R
import com.zaldaren.cpa.base.BaseActivity
import com.zaldaren.cpa.bean.CurriculumClassBean
import com.zaldaren.cpa.bean.FreeClassBean
import com.zaldaren.cpa.bean.UserInfoBean
import com.zaldaren.cpa.ui.dialog.NotesTypeDlg
import com.zaldaren.cpa.ui.dialog.PrivacyDialog
import com.zaldaren.cpa.ui.dialog.ZwBottomDlg
import com.zaldaren.cpa.ui.fragments.BaokaoStep3Fragment
import com.zaldaren.cpa.ui.fragments.CurriculumFragmentNew
import com.zaldaren.cpa.ui.fragments.ExaminationErrorBookFragment
import com.zaldaren.cpa.ui.fragments.FreeClassAdapter
import com.zaldaren.cpa.ui.fragments.MineFragment
import com.zaldaren.cpa.ui.fragments.QuestionBankFragment
import com.zaldaren.cpa.ui.fragments.StenCardQuestionFragment
import com.zaldaren.cpa.ui.page.AimActivity
import com.zaldaren.cpa.ui.page.AnswerCardActivity
import com.zaldaren.cpa.ui.page.BaoKaoGuideActivity
import com.zaldaren.cpa.ui.page.BaseWebActivity
import com.zaldaren.cpa.ui.page.BeiCardActivity
import com.zaldaren.cpa.ui.page.CaseVideoPlayActivity
import com.zaldaren.cpa.ui.page.ChapterErrorBookActivity
import com.zaldaren.cpa.ui.page.ClassInfoListActivity
import com.zaldaren.cpa.ui.page.ClassInfoListNewActivity
import com.zaldaren.cpa.ui.page.ExaminationErrorBookActivity
import com.zaldaren.cpa.ui.page.FenXiActivity
import com.zaldaren.cpa.ui.page.FreeClassListActivity
import com.zaldaren.cpa.ui.page.LoginActivity
import com.zaldaren.cpa.ui.page.MyAskQuestionActivity
import com.zaldaren.cpa.ui.page.MyNotesActivity
import com.zaldaren.cpa.ui.page.NameGuideActivity
import com.zaldaren.cpa.ui.page.PagerExmErrorActivity
import com.zaldaren.cpa.ui.page.PersonalEditorActivity
import com.zaldaren.cpa.ui.page.QuestionsAnswerActivity
import com.zaldaren.cpa.ui.page.RegisterActivity
import com.zaldaren.cpa.ui.page.SettingActivity
import com.zaldaren.cpa.ui.page.SimulationYearsActivity
import com.zaldaren.cpa.widget.DrawView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.tencent.mmkv.MMKV

// Shared click listener; [action] selects which screen's handler runs on [target].
class ClickDispatcher2(val target: Any, val action: Int) : View.OnClickListener {

    /**
     * view may be null; case 1 passes it on as is, and case 12 only touches it through a safe
     * call.
     */
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // This bare cast statement smart-casts target to ItemHolder for the rest of the
                // branch and throws if the object is anything else; every branch opens the same
                // way.
                target as ItemHolder
                val context = target.contentView.context
                // If the context is not a BaseActivity, the safe cast yields null and neither
                // lambda runs, so the click has no effect beyond building the helper.
                val weChatHelper = WeChatHelper(context)
                (context as? BaseActivity)?.checkVersion(
                    { weChatHelper.AnalysisBindCoroutine() },
                    { context.wechatToastCoroutine() }
                )
            }
            1 -> {
                target as ExitConfirmDialog.Builder
                val dlg = target.dialog
                // The dialog is dismissed before the cancel listener runs, so the listener sees it
                // already closed; with no listener set, the click only dismisses.
                dlg.dismiss()
                target.cancelListener?.onClick(view)
            }
            2 -> {
                target as PrivacyDialog
                // The flag flips first, and the icon and button background below are chosen from
                // the new value, so the visuals always match agreed after the click.
                target.agreed = !target.agreed
                if (target.agreed) {
                    target.dialogView.icon.setImageResource(R.drawable.check_true)

                    // newTheme() makes a new theme with no style applied, so the drawable is
                    // resolved without the activity's theme attributes.
                    target.dialogView.agreeButton.background = ResourcesCompat.getDrawable(
                        target.context.resources,
                        R.drawable.button_bg_purple,
                        target.context.resources.newTheme()
                    )
                } else {
                    target.dialogView.icon.setImageResource(R.drawable.check_false)

                    target.dialogView.agreeButton.background = ResourcesCompat.getDrawable(
                        target.context.resources,
                        R.drawable.button_bg_gray_round_50,
                        target.context.resources.newTheme()
                    )
                }
            }
            3 -> {
                target as ZwBottomDlg
                target.dismiss()
            }
            4 -> {
                target as BaokaoStep3Fragment
                // This implicit ACTION_VIEW intent names no component, so the system chooses
                // whichever app handles the https address.
                val intent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse("https://cpaexam.cicpa.org.cn/")
                }
                target.startActivity(intent)
            }
            5 -> {
                target as CurriculumFragmentNew
                // Both adapters' data are cast to ArrayList for the parcelable extras, so the
                // lists must really be ArrayList instances holding Parcelable beans, or the casts
                // throw before the activity starts.
                Intent(target.activity, FreeClassListActivity::class.java).run {
                    putParcelableArrayListExtra(
                        "mGoodClass",
                        target.courseAdapter.data as ArrayList<CurriculumClassBean>
                    )
                    // recommendAdapter must be cast to FreeClassAdapter before its data can be
                    // read as a list of FreeClassBean.
                    putParcelableArrayListExtra(
                        "allData", (target.recommendAdapter as FreeClassAdapter)
                            .data as ArrayList<FreeClassBean>
                    )
                    target.startActivity(this)
                }
            }
            6 -> {
                target as ExaminationErrorBookFragment
                // count acts as a 0/1 toggle. Any value other than 0 is treated as 1, so a
                // click always moves it to 0 or 1 and the checkbox icon matches the new state.
                if (target.count == 0) {
                    target.count = 1
                    target.binding.ivSelectAll.setImageResource(R.mipmap.icon_cuoti_quanxuan2)
                } else {
                    target.count = 0
                    target.binding.ivSelectAll.setImageResource(R.mipmap.icon_cuoti_quanxuan)
                }
                // Every group gets the same selFlag as count, so selection here is
                // all-or-nothing. The adapter is refreshed only after all flags change, so rows
                // never show a half-applied state.
                target.groupList.forEach { it.selFlag = target.count }
                target.adapter.notifyDataSetChanged()
                // The export icon is worked out from the flags just written. With count 1 and
                // at least one group it shows the active icon. With count 0, or an empty
                // groupList, it shows the inactive one.
                val filteredList = target.groupList.filter { it.selFlag == 1 }
                // Example: with three groups and count 0 before the click, count becomes 1, all
                // three selFlag become 1, filteredList holds three entries, and the export icon
                // switches to icon_cuoti_daochu2.
                val isEmpty = filteredList.isEmpty()
                if (isEmpty) {
                    target.binding.ivExport.setImageResource(R.mipmap.icon_cuoti_daochu1)
                } else {
                    target.binding.ivExport.setImageResource(R.mipmap.icon_cuoti_daochu2)
                }
            }
            7 -> {
                target as MineFragment
                // The stored user record is read as JSON from the MMKV instance with ID base,
                // under the key user.
                val json = MMKV.mmkvWithID("base").decodeString("user")
                // When no JSON is stored, a placeholder with an empty userId is built instead, so
                // the check below sends the user to LoginActivity.
                val userInfo = if (!json.isNullOrEmpty()) {
                    Gson().fromJson(json, UserInfoBean::class.java)
                } else {
                    UserInfoBean("", "", "", false, 0, "")
                }

                // A non-empty userId opens the profile editor, and anything else opens login;
                // requireActivity throws if the fragment is not attached.
                if (userInfo.userId.isNotEmpty()) {
                    target.startActivity(Intent(target.requireActivity(), PersonalEditorActivity::class.java))
                } else {
                    target.startActivity(Intent(target.requireActivity(), LoginActivity::class.java))
                }
            }
            8 -> {
                target as QuestionBankFragment
                // The fragment's modelType is passed as an extra so the notes screen opens for the
                // same model type.
                Intent(target.requireContext(), MyNotesActivity::class.java).let {
                    it.putExtra("modelType", target.modelType)
                    target.startActivity(it)
                }
            }
            9 -> {
                target as StenCardQuestionFragment
                // playWhenReady serves as the play or pause state: a click while it is true
                // pauses, and a click while it is false seeks and resumes.
                if (target.player.playWhenReady) {
                    target.player.playWhenReady = false
                } else {
                    // Resume from the saved position before playing again
                    val player = target.player
                    val playbackPosition = target.playbackPosition
                    // The seek stays on the current window, and only the position moves, to the
                    // playbackPosition read from the fragment at click time.
                    player.seekTo(player.currentWindowIndex, playbackPosition)
                    target.player.playWhenReady = true
                }
            }
            10 -> {
                target as AimActivity
                // A new PopupInfo with offsetY 30 is made on every click and attached to the popup
                // before show, so each showing uses that offset.
                PopupInfo().also {
                    it.offsetY = 30
                    val popup: BasePopupView = target.timePickerPopup.value
                    popup.popupInfo = it
                    popup.show()
                }
            }
            11 -> {
                target as AnswerCardActivity
                target.finish()
            }
            12 -> {
                target as BaoKaoGuideActivity
                // Step one's fragment is shown, and the clicked view, if any, gets the
                // icon_guide_1 background.
                FragmentHelper.showFragment(target.supportFragmentManager, target.step1Fragment)

                view?.setBackgroundResource(R.mipmap.icon_guide_1)

                // Step one is coloured white, and steps two to four use c_00cccf, which marks step
                // one as the current step.
                val b = target.binding
                b.tvStep1Title.setTextColor(target.getColor(R.color.white))
                b.tvStep1Desc.setTextColor(target.getColor(R.color.white))
                // Steps two and three get the default background and step four gets its own image;
                // the text colours set next go with those backgrounds.
                b.llStep2.setBackgroundResource(R.mipmap.icon_guide_2default)

                b.tvStep2Title.setTextColor(target.getColor(R.color.c_00cccf))
                b.tvStep2Desc.setTextColor(target.getColor(R.color.c_00cccf))
                b.llStep3.setBackgroundResource(R.mipmap.icon_guide_2default)

                b.tvStep3Title.setTextColor(target.getColor(R.color.c_00cccf))
                b.tvStep3Desc.setTextColor(target.getColor(R.color.c_00cccf))
                b.llStep4.setBackgroundResource(R.mipmap.icon_gudie_3)

                b.tvStep4Title.setTextColor(target.getColor(R.color.c_00cccf))
                b.tvStep4Desc.setTextColor(target.getColor(R.color.c_00cccf))
            }
            13 -> {
                target as BaseWebActivity
                target.finish()
            }
            14 -> {
                target as BeiCardActivity
                // The index comes from the pager's current item. It must stay within questionList,
                // otherwise the lookup throws IndexOutOfBoundsException.
                val id = target.adapter.questionList[target.cardView.viewPager.currentItem].questionId
                target.caogaoTopView.visibility = View.GONE
                val drawView: DrawView = target.drawView
                id.toString()
            }
            15 -> {
                target as CaseVideoPlayActivity
                // Nothing from the click is passed on; the presenter call is the whole action.
                target.presenter.addTutor()
            }
            16 -> {
                target as ChapterErrorBookActivity
                // onBackPressed is called instead of finish, so any back handling the activity
                // defines still runs.
                target.onBackPressed()
            }
            17 -> {
                target as ClassInfoListActivity
                target.finish()
            }
            18 -> {
                target as ClassInfoListNewActivity
                target.finish()
            }
            19 -> {
                target as ExaminationErrorBookActivity
                // Leaving batch mode restores the export icon and back bar and hides cancel, and
                // setBatchMode(false) is called so the fragment matches the toolbar.
                target.viewBinding.ivExp.visibility = View.VISIBLE
                target.viewBinding.tvCancel.visibility = View.GONE
                target.viewBinding.llToobarBack.visibility = View.VISIBLE
                target.mExaminationErrorBookFragment.setBatchMode(false)
            }
            20 -> {
                target as FenXiActivity
                // The guard makes a click while sectionIndex is already 0 do nothing, so the pager
                // is not rebuilt needlessly.
                if (target.sectionIndex != 0) {
                    target.sectionIndex = 0
                    // The chosen label gets a rounded orange background with an 8 dp radius
                    // converted to pixels, plus white text; the other two labels lose their
                    // background and turn gray.
                    target.viewBinding.tvZhou.setBackgroundWithRadius("#FFFFA30C", dpToPixelsFloat(8f))
                    target.viewBinding.tvZhou.setTextColor(target.getColor(R.color.white))
                    target.viewBinding.tvYue.background = null
                    target.viewBinding.tvYue.setTextColor(target.getColor(R.color.text_gray))
                    target.viewBinding.tvNian.background = null
                    target.viewBinding.tvNian.setTextColor(target.getColor(R.color.text_gray))
                    // The pager is rebuilt from the tab items stored under key "0"; the !! throws
                    // if that key is missing, so the map must be filled before this click.
                    target.setupViewPager(
                        target.tabItemsByType["0"]!!,
                        target.subjectId,
                        target.sectionIndex
                    )
                }
            }
            21 -> {
                target as LoginActivity
                // The flag flips, the check image follows the new value, and
                // updateLoginButtonStyle runs last so it sees the updated flag.
                target.checkAgreed = !target.checkAgreed
                (target.loginView.checkImage).setImageResource(
                    if (target.checkAgreed) R.mipmap.icon_login_agreewith else R.mipmap.icon_login_unselect
                )
                target.updateLoginButtonStyle()
            }
            22 -> {
                target as MyNotesActivity
                // The pager's current page index is also the key into pageCounts; the !! below
                // throws if that page has no entry.
                val id = target.viewBinding.vpNotes.currentItem
                val model = (target.mViewModel as MyNotesViewModel)
                    .pageCounts[id]
                // A new dialog is built on each click and stored on the activity, replacing any
                // earlier one; its listener receives the same model, activity and page index.
                target.inspTypedlg = NotesTypeDlg(
                    target.mContext,
                    target.mDatas,
                    model!!,
                    "我的笔记",
                    MyNotesActivity.NoteTypeSelectListener(model, target, id)
                )
                // The popup is centred horizontally and shifted down by an offsetY of 20 before it
                // is shown.
                val options = PopupInfo().apply {
                    isCenterHorizontal = true
                    offsetY = 20
                }
                val popup: BasePopupView = target.inspTypedlg
                popup.popupInfo = options
                popup.show()
            }
            23 -> {
                target as NameGuideActivity
                // The click shows a fixed drawable as a preview; the clicked view itself is not
                // used.
                target.showImagePreview(R.drawable.img_zhinan2)
            }
            24 -> {
                target as PagerExmErrorActivity
                // Leaves export mode: the export bar hides, the icon returns, and selectMode and
                // every row's selFlag reset to 0, followed by one refresh.
                target.viewBinding.llExp.visibility = View.GONE
                target.viewBinding.ivExp.visibility = View.VISIBLE
                target.viewBinding.tvCancel.visibility = View.GONE
                val adapter = target.adapter
                adapter.expanded = false
                target.selectMode = 0
                // The flags are cleared before notifyDataSetChanged so every row rebinds with
                // nothing selected, and the export icon is then set back to the inactive image.
                adapter.data.forEach { it.selFlag = 0 }
                adapter.notifyDataSetChanged()
                target.viewBinding.ivExpQuestion.setImageResource(R.mipmap.icon_cuoti_daochu1)
            }
            25 -> {
                target as QuestionsAnswerActivity
                // An explicit intent from the activity itself opens the question list with no
                // extras.
                val intent = Intent(target, MyAskQuestionActivity::class.java)
                target.startActivity(intent)
            }
            26 -> {
                target as RegisterActivity
                target.materialsView2
                    .addTutor()
            }
            27 -> {
                target as SettingActivity
                // Title, page address and a false showButton flag are collected in a map, and
                // toBundle turns it into a Bundle for BaseWebActivity.
                val extras = mapOf(
                    "title" to "隐私政策",
                    "url" to "https://app.example/h5x/privacy.html",
                    "showButton" to false
                )
                // ActivityNotFoundException and NullPointerException are caught and ignored, so a
                // failed launch leaves the settings screen as it was, with no message.
                try {
                    Intent(target, BaseWebActivity::class.java).run {
                        extras.takeIf { it.isNotEmpty() }?.let {
                            putExtras(toBundle(it))
                        }
                        if (extras.isNotEmpty()) {
                            putExtras(toBundle(extras))
                        }

                        target.startActivity(this)
                    }
                } catch (e: ActivityNotFoundException) {
                } catch (e: NullPointerException) {
                }
            }
            else -> {
                // Runs for every code outside 0 to 27, negative ones included, and resets
                // SimulationYearsActivity the same way case 24 resets its screen.
                target as SimulationYearsActivity
                target.binding.llExp.visibility = View.GONE
                target.binding.ivExp.visibility = View.VISIBLE
                target.binding.tvCancel.visibility = View.GONE
                // The RecyclerView adapter must be an ErrorBookHost. The cast throws if another
                // adapter is attached.
                val adapter2 = target.binding.rvRealTest.adapter as ErrorBookHost
                // Collapse, allSelectState and every item's selFlag are reset before the single
                // notifyDataSetChanged, so no row rebinds as selected; the export icon then
                // returns to the inactive image.
                adapter2.isExpanded = false
                target.allSelectState = 0
                adapter2.data.forEach { it.selFlag = 0 }
                adapter2.notifyDataSetChanged()
                target.binding.ivExpQuestion.setImageResource(R.mipmap.icon_cuoti_daochu1)
            }
        }
    }
}
