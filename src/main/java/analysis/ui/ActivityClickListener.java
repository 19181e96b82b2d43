/*
 * Turns a view click into one of 27 actions, chosen by an integer kind fixed when the listener is
 * built: cases 0 to 25 plus a default branch. Each branch casts the stored target to the type it
 * expects, so a kind paired with the wrong target fails with ClassCastException only when the view
 * is clicked. The actions include dismissing dialogs, finishing or backing out of screens,
 * starting other screens through intents, switching tabs and selection states, changing playback
 * speed, saving an exercise setting to MMKV and sending a loaded PDF through WeChat. Branches
 * share no state except the stored target and a local fallback tag that only case 12 reads.
 */
package analysis.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.zaldaren.cpa.R;
import com.zaldaren.cpa.bean.ExamErrorBookBean;
import com.zaldaren.cpa.ui.dialog.BaseDialog;
import com.zaldaren.cpa.ui.dialog.CityPhoneCodeDlg;
import com.zaldaren.cpa.ui.fragments.BaokaoStep2Fragment;
import com.zaldaren.cpa.ui.fragments.StenCardQuestionFragment;
import com.zaldaren.cpa.ui.page.AimActivity;
import com.zaldaren.cpa.ui.page.AnalysisActivity;
import com.zaldaren.cpa.ui.page.AnswerAnalysisActivity;
import com.zaldaren.cpa.ui.page.AskQuestionActivity;
import com.zaldaren.cpa.ui.page.AskSearchActivity;
import com.zaldaren.cpa.ui.page.BaoKaoGuideActivity;
import com.zaldaren.cpa.ui.page.BaseWebActivity;
import com.zaldaren.cpa.ui.page.BeiTiActivity;
import com.zaldaren.cpa.ui.page.CaseVideoPlayActivity;
import com.zaldaren.cpa.ui.page.ChapterErrorBookActivity;
import com.zaldaren.cpa.ui.page.ChapterErrorBookSearchActivity;
import com.zaldaren.cpa.ui.page.ClassInfoListActivity;
import com.zaldaren.cpa.ui.page.ExamErrorBookAdapter;
import com.zaldaren.cpa.ui.page.ExaminationErrorBookActivity;
import com.zaldaren.cpa.ui.page.FenXiActivity;
import com.zaldaren.cpa.ui.page.GoodClassInfoActivity;
import com.zaldaren.cpa.ui.page.MyCollectionInfoActivity;
import com.zaldaren.cpa.ui.page.MyPdf2Activity;
import com.zaldaren.cpa.ui.page.PagerExmErrorActivity;
import com.zaldaren.cpa.ui.page.ProblemSettingActivity;
import com.zaldaren.cpa.ui.page.QuestionActivity;
import com.zaldaren.cpa.ui.page.QuestionsAnswerActivity;
import com.zaldaren.cpa.ui.page.SettingActivity;
import com.zaldaren.cpa.ui.page.StenCardQuestionActivity;
import com.zaldaren.cpa.ui.page.AiZuJuanActivity;
import com.zaldaren.cpa.ui.page.VIPActivity;
import com.zaldaren.cpa.widget.CaseQuestionView;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopupext.popup.ScorePickerPopup;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mmkv.MMKV;

import app.data.ViewUtilsKt;
import app.data.WeChatHelper;
import app.dialog.ExitConfirmDialog;
import app.ui.binding.ActivityBaokaoGuideBinding;

import app.data.AppConstants;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.util.FragmentHelper;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; 0 to 25 each have a case and any other value goes to the
     * default branch.
     */
    public final int kind;
    /**
     * Cast at click time to the type the chosen branch needs, so it must agree with kind.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second.
     */
    public ActivityClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Map map;
        // Read only by case 12, where it is the pTag fallback when the subject is found in
        // AppConstants.subjectMap.
        int defaultTag = 8;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                CaseQuestionView caseQuestionView = (CaseQuestionView) target;
                // Moves to the next tab; getTabAt returns null on the last tab, so what happens
                // there rests on how selectTab handles null.
                caseQuestionView.getTabLayout().selectTab(caseQuestionView.getTabLayout().getTabAt(caseQuestionView.getTabLayout().getSelectedTabPosition() + 1), true);
                return;
            case 1:
                CityPhoneCodeDlg codeDialog = (CityPhoneCodeDlg) target;
                codeDialog.dismiss();
                return;
            case 2:
                ExitConfirmDialog.Builder builder = (ExitConfirmDialog.Builder) target;
                // The dialog is closed before the confirm listener runs, and that listener gets
                // the clicked view; with no listener set the click only closes the dialog.
                builder.dialog.dismiss();
                View.OnClickListener onClickListener = builder.confirmListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            case 3:
                StenCardQuestionFragment fragment = (StenCardQuestionFragment) target;
                StenCardQuestionActivity cardActivity = fragment.getCardActivity();
                // The speed is held on the card activity as its page scale, and the fragment reads
                // it back from there both here and when building the player parameters.
                float currentScale = fragment.getCardActivity().getPageScale();
                // cycles 1.0 -> 1.5 -> 2.0 -> 0.75, any other value goes back to 1.0
                float nextScale = (currentScale == 1.0f) ? 1.5f : (currentScale == 1.5f) ? 2.0f : (currentScale == 2.0f) ? 0.75f : 1.0f;
                cardActivity.setPageScale(nextScale);
                // The speed label is refreshed before the player is touched, so it shows the new
                // scale even when the player call below fails.
                fragment.updateSpeedUi();
                try {
                    // A null player also ends in the catch, as a NullPointerException.
                    SimpleExoPlayer player = fragment.getPlayer();
                    // A call from the wrong thread throws into the catch below and the speed is not
                    // changed.
                    player.setPlaybackParameters(new PlaybackParameters(fragment.getCardActivity().getPageScale()));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                AiZuJuanActivity aiZuJuanActivity = (AiZuJuanActivity) target;
                aiZuJuanActivity.onBackPressed();
                return;
            case 5:
                AimActivity aimActivity = (AimActivity) target;
                // Edit type 1 is set on the activity before the score picker is shown.
                aimActivity.setEditType(1);
                // A new PopupInfo is built on every click and replaces the picker's own: no shadow
                // behind it, dismissal on an outside touch, and a new AimActivity.DismissListener
                // as its callback.
                PopupInfo options = new PopupInfo();
                options.hasShadowBg = false;
                options.isDismissOnTouchOutside = Boolean.TRUE;
                options.xPopupCallback = new AimActivity.DismissListener();
                BasePopupView scorePicker = (ScorePickerPopup) aimActivity.getScorePicker();
                scorePicker.popupInfo = options;
                scorePicker.show();
                return;
            case 6:
                AnalysisActivity analysisActivity = (AnalysisActivity) target;
                analysisActivity.finish();
                return;
            case 7:
                AnswerAnalysisActivity answerAnalysisActivity = (AnswerAnalysisActivity) target;
                // Opens the analysis with the string "1" as its argument.
                answerAnalysisActivity.openAnalysis("1");
                return;
            case 8:
                AskQuestionActivity askQuestionActivity = (AskQuestionActivity) target;
                askQuestionActivity.onBackPressed();
                return;
            case 9:
                BaoKaoGuideActivity guideActivity = (BaoKaoGuideActivity) target;
                // Shows the step 2 fragment; the clicked view is taken to be the step 2 tab and
                // gets the highlighted background.
                FragmentHelper.showFragment(guideActivity.getSupportFragmentManager(), (BaokaoStep2Fragment) guideActivity.getStep2Fragment());
                view.setBackgroundResource(R.mipmap.icon_gudie_2);
                // Step 2's title and description turn white; the other steps are dimmed and their
                // tabs get back their default backgrounds.
                ActivityBaokaoGuideBinding guideBinding = guideActivity.getBinding();
                guideBinding.tvStep2Title.setTextColor(guideActivity.getColor(R.color.white));
                guideBinding.tvStep2Desc.setTextColor(guideActivity.getColor(R.color.white));
                guideBinding.llStep1.setBackgroundResource(R.mipmap.icon_guide_1default);
                guideBinding.tvStep1Title.setTextColor(guideActivity.getColor(R.color.c_00cccf));
                guideBinding.tvStep1Desc.setTextColor(guideActivity.getColor(R.color.c_00cccf));
                guideBinding.llStep3.setBackgroundResource(R.mipmap.icon_guide_2default);
                guideBinding.tvStep3Title.setTextColor(guideActivity.getColor(R.color.c_00cccf));
                guideBinding.tvStep3Desc.setTextColor(guideActivity.getColor(R.color.c_00cccf));
                guideBinding.llStep4.setBackgroundResource(R.mipmap.icon_gudie_3);
                guideBinding.tvStep4Title.setTextColor(guideActivity.getColor(R.color.c_00cccf));
                guideBinding.tvStep4Desc.setTextColor(guideActivity.getColor(R.color.c_00cccf));
                return;
            case 10:
                BeiTiActivity beiTiActivity = (BeiTiActivity) target;
                beiTiActivity.getDrawView().clear();
                return;
            case 11:
                CaseVideoPlayActivity videoActivity = (CaseVideoPlayActivity) target;
                // Reversing the animator plays the tip's animation backwards from its current
                // point.
                videoActivity.getBinding().tip.getAnimator().reverse();
                return;
            case 12:
                ChapterErrorBookActivity errorBookActivity = (ChapterErrorBookActivity) target;
                // The search screen gets the subject id and a tag; the tag falls back to
                // defaultTag when the activity's tag is -1.
                Intent intent = new Intent(errorBookActivity.getMContext(), (Class<?>) ChapterErrorBookSearchActivity.class);
                intent.putExtra("pSubjectId", errorBookActivity.getSubjectId());
                // Example: with tag -1, a subject missing from subjectMap gives pTag 2 and a
                // subject present in it gives 8; any tag other than -1, such as 5, is passed
                // unchanged.
                if (!AppConstants.subjectMap.containsKey(Integer.valueOf(errorBookActivity.getSubjectId()))) {
                    defaultTag = 2;
                }
                int chapterTag = errorBookActivity.getTag();
                intent.putExtra("pTag", chapterTag != -1 ? chapterTag : defaultTag);
                errorBookActivity.startActivity(intent);
                return;
            case 13:
                ClassInfoListActivity classListActivity = (ClassInfoListActivity) target;
                // Same reverse-animation step as case 11, applied to the class list's ftClass
                // view.
                classListActivity.getViewBinding().ftClass.getAnimator().reverse();
                return;
            case 14:
                ExaminationErrorBookActivity examErrorActivity = (ExaminationErrorBookActivity) target;
                examErrorActivity.onBackPressed();
                return;
            case 15:
                FenXiActivity fenXiActivity = (FenXiActivity) target;
                // Acts only when section 1 is not already current, so a second click on this tab
                // changes nothing.
                if (fenXiActivity.getSectionIndex() != 1) {
                    fenXiActivity.setSectionIndex(1);
                    // tvYue gets an orange fill with 8 dp corners converted to pixels and white
                    // text; tvZhou and tvNian lose their backgrounds and turn gray.
                    ViewUtilsKt.setBackgroundWithRadius(fenXiActivity.getViewBinding().tvYue, "#FFFFA30C", ViewUtilsKt.dpToPixelsFloat(8.0f));
                    fenXiActivity.getViewBinding().tvYue.setTextColor(fenXiActivity.getColor(R.color.white));
                    fenXiActivity.getViewBinding().tvZhou.setBackground(null);
                    fenXiActivity.getViewBinding().tvZhou.setTextColor(fenXiActivity.getColor(R.color.text_gray));
                    fenXiActivity.getViewBinding().tvNian.setBackground(null);
                    fenXiActivity.getViewBinding().tvNian.setTextColor(fenXiActivity.getColor(R.color.text_gray));
                    // The pager is rebuilt from the tab list stored under key "1", which matches
                    // the section index just set.
                    Object tabItems = fenXiActivity.getTabItemsByType().get("1");
                    fenXiActivity.setupViewPager((ArrayList) tabItems, fenXiActivity.getSubjectId(), fenXiActivity.getSectionIndex());
                    return;
                }
                return;
            case 16:
                GoodClassInfoActivity goodClassActivity = (GoodClassInfoActivity) target;
                // Hands the request to the activity's presenter; case 17 makes the same call
                // directly on a WeChatHelper target.
                goodClassActivity.getPresenter().addTutor();
                return;
            case 17:
                WeChatHelper wxUtil = (WeChatHelper) target;
                wxUtil.addTutor();
                return;
            case 18:
                MyCollectionInfoActivity collectionActivity = (MyCollectionInfoActivity) target;
                Intent intent2 = new Intent(collectionActivity.getMContext(), (Class<?>) QuestionActivity.class);
                intent2.putExtra("chapterId", collectionActivity.getChapterId());
                intent2.putExtra("subjectId", collectionActivity.getSubjectId());
                intent2.putExtra("tag", collectionActivity.getPTag());
                // Opens QuestionActivity for this collection's chapter, subject and tag, with
                // wrongFlag set to 2.
                intent2.putExtra("wrongFlag", 2);
                collectionActivity.startActivity(intent2);
                return;
            case 19:
                MyPdf2Activity pdfActivity = (MyPdf2Activity) target;
                // While the PDF is still null only a toast is shown and nothing is sent.
                if (pdfActivity.getPdfFile() == null) {
                    pdfActivity.showToast("文件还在加载中!");
                    return;
                } else {
                    // shares the loaded PDF file through WeChat
                    WeChatHelper pdfLoader = pdfActivity.getPdfLoader();
                    File pdfFile = pdfActivity.getPdfFile();
                    String title = pdfActivity.getTitle();
                    IWXAPI wxApi = pdfLoader.getApi();
                    // Without WeChat installed only a short toast is shown and no request is
                    // built.
                    if (!wxApi.isWXAppInstalled()) {
                        ToastUtils.showShort("请首先安装微信!");
                    } else {
                        WXMediaMessage message = new WXMediaMessage();
                        message.title = title;
                        message.description = "pdf";
                        // The file object gets the absolute path and, below, the whole file read
                        // into memory as fileData.
                        WXFileObject fileObject = new WXFileObject(pdfFile.getAbsolutePath());
                        String absolutePath = pdfFile.getAbsolutePath();
                        ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
                        try {
                            // Reads in 1024-byte chunks until read returns -1, writing only the
                            // count actually read each time; a 2500-byte file arrives as 1024,
                            // 1024 and 452 bytes.
                            FileInputStream inputStream = new FileInputStream(absolutePath);
                            byte[] buffer = new byte[1024];
                            while (true) {
                                int read = inputStream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                byteArray.write(buffer, 0, read);
                            }
                            inputStream.close();
                        } catch (IOException e) {
                            // On a read error the trace is printed and the bytes read up to then
                            // still go into fileData.
                            e.printStackTrace();
                        }
                        fileObject.fileData = byteArray.toByteArray();
                        message.mediaObject = fileObject;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.message = message;
                        // Scene 0 is the SDK's WXSceneSession value, so the file goes to a chat.
                        req.scene = 0;
                        wxApi.sendReq(req);
                    }
                    return;
                }
            case 20:
                PagerExmErrorActivity pagerActivity = (PagerExmErrorActivity) target;
                ExamErrorBookAdapter adapter = pagerActivity.getAdapter();
                int mode = pagerActivity.getSelectMode();
                // Flips the select mode between 0 and 1, and the select-all icon follows the new
                // mode.
                if (mode == 0) {
                    pagerActivity.setSelectMode(1);
                    pagerActivity.getViewBinding().ivAllsel.setImageResource(R.mipmap.icon_cuoti_quanxuan2);
                } else {
                    pagerActivity.setSelectMode(0);
                    pagerActivity.getViewBinding().ivAllsel.setImageResource(R.mipmap.icon_cuoti_quanxuan);
                }
                Iterator<ExamErrorBookBean> beanIterator = adapter.getData().iterator();
                // Each item's selFlag is set to the new mode, so either all items are selected or
                // all are cleared.
                while (beanIterator.hasNext()) {
                    beanIterator.next().setSelFlag(pagerActivity.getSelectMode());
                }
                adapter.notifyDataSetChanged();
                Iterable<ExamErrorBookBean> iterable = adapter.getData();
                // Because every flag was just set to one value, this list holds either every item
                // or none. Example: three items and mode 0 give flags of 1, a list of 3 and icon
                // daochu2; a second click gives flags of 0, an empty list and daochu1. An empty
                // adapter always gives daochu1.
                ArrayList<ExamErrorBookBean> selected = new ArrayList<>();
                for (ExamErrorBookBean bean : iterable) {
                    if (bean.getSelFlag() == 1) {
                        selected.add(bean);
                    }
                }
                if (selected.isEmpty()) {
                    pagerActivity.getViewBinding().ivExpQuestion.setImageResource(R.mipmap.icon_cuoti_daochu1);
                    return;
                } else {
                    pagerActivity.getViewBinding().ivExpQuestion.setImageResource(R.mipmap.icon_cuoti_daochu2);
                    return;
                }
            case 21:
                ProblemSettingActivity problemSettingActivity = (ProblemSettingActivity) target;
                // Writes "0" under ExerciseMode in the MMKV store "base", then shows iv1 (0 is
                // VISIBLE) and hides iv2 (8 is GONE) to mark that choice.
                MMKV.mmkvWithID("base").encode("ExerciseMode", "0");
                problemSettingActivity.getViewBinding().iv1.setVisibility(0);
                problemSettingActivity.getViewBinding().iv2.setVisibility(8);
                return;
            case 22:
                QuestionsAnswerActivity questionsActivity = (QuestionsAnswerActivity) target;
                questionsActivity.startActivity(new Intent(questionsActivity, (Class<?>) AskSearchActivity.class));
                return;
            case 23:
                SettingActivity settingActivity = (SettingActivity) target;
                // Title, page address and a false showButton flag passed to the web screen.
                Map extras = MapsKt.mapOf(new Pair<>("title", "用户协议"), new Pair<>("url", "https://exam-app.example/h5x/userAgreement.html"), new Pair<>("showButton", Boolean.FALSE));
                try {
                    Intent intent3 = new Intent(settingActivity, (Class<?>) BaseWebActivity.class);
                    // The map built above has three entries, so its bundle is added to the intent.
                    if (!extras.isEmpty()) {
                        map = extras;
                    } else {
                        map = null;
                    }
                    if (map != null) {
                        intent3.putExtras(ViewUtilsKt.toBundle(map));
                    }
                    if (!extras.isEmpty()) {
                        intent3.putExtras(ViewUtilsKt.toBundle(extras));
                    }
                    settingActivity.startActivity(intent3);
                    return;
                } catch (ActivityNotFoundException ignored) {
                    return;
                } catch (NullPointerException ignored) {
                    return;
                }
            case 24:
                BaseDialog logoutDialog = (BaseDialog) target;
                // Only shows the dialog; what it does next is up to the dialog itself.
                logoutDialog.show();
                return;
            case 25:
                StenCardQuestionActivity cardQuestionActivity = (StenCardQuestionActivity) target;
                cardQuestionActivity.finish();
                return;
            default:
                // Every kind outside 0 to 25 arrives here, so such a listener needs a VIPActivity
                // target.
                VIPActivity vipActivity = (VIPActivity) target;
                vipActivity.finish();
                return;
        }
    }
}
