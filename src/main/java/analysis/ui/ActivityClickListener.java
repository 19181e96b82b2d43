package analysis.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.geetest.onelogin.j6_2;
import com.zaldaren.cpa.R;
import com.zaldaren.cpa.bean.ExamErrorBookBean;
import com.zaldaren.cpa.ui.dialog.BaseDialog;
import com.zaldaren.cpa.ui.dialog.CityPhoneCodeDlg;
import com.zaldaren.cpa.ui.fragments.BaokaoStep2Fragment;
import com.zaldaren.cpa.ui.fragments.StenCardQuestionFragment;
import com.zaldaren.cpa.ui.page.AiZuJuanActivity;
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
import com.zaldaren.cpa.ui.page.VIPActivity;
import com.zaldaren.cpa.widget.CaseQuestionView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopupext.popup.ScorePickerPopup;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mmkv.MMKV;

import app.data.ViewUtilsKt;
import app.data.WeChatHelper;
import app.dialog.ExitConfirmDialog;

import app.data.AppConstants;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import navigation.FragmentHelper;

import player.PlaybackSpeed;
import player.VideoPlayer;

import popup.PopupOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Dispatches a click to one of many screens by kind; target must be the type that kind casts to,
 * and any kind above 25 falls through to the VIPActivity case.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActivityClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Map map;
        // Fallback tag for the search screen: 8 when the subject is in AppConstants.subjectMap, 2
        // otherwise.
        int defaultTag = 8;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                CaseQuestionView caseQuestionView = (CaseQuestionView) target;
                // Moves to the next tab; getTabAt returns null on the last tab, so what happens
                // there rests on how m handles null.
                caseQuestionView.getTabLayout().m(caseQuestionView.getTabLayout().getTabAt(caseQuestionView.getTabLayout().getSelectedTabPosition() + 1), true);
                return;
            case 1:
                CityPhoneCodeDlg codeDialog = (CityPhoneCodeDlg) target;
                codeDialog.k();
                return;
            case 2:
                // The dialog is dismissed before the confirm listener runs, so the listener sees
                // it already closed.
                ExitConfirmDialog.Builder builder = (ExitConfirmDialog.Builder) target;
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
                // Float equality works here only because the scale is ever set to the exact
                // constants in this cycle.
                float currentScale = fragment.getCardActivity().pageScale;
                // cycles 1.0 -> 1.5 -> 2.0 -> 0.75, any other value goes back to 1.0
                float nextScale = (currentScale == 1.0f) ? 1.5f : (currentScale == 1.5f) ? 2.0f : (currentScale == 2.0f) ? 0.75f : 1.0f;
                // The new scale is stored and the speed label refreshed before the player call, so
                // a player failure leaves the UI on the new speed.
                cardActivity.pageScale = nextScale;
                fragment.updateSpeedUi();
                try {
                    VideoPlayer player = fragment.getPlayer();
                    PlaybackSpeed playbackSpeed = new PlaybackSpeed(fragment.getCardActivity().pageScale);
                    // checkThread runs first so a call from the wrong thread throws into the catch
                    // below and no message is posted.
                    player.checkThread();
                    // posts the new speed to the player's internal handler
                    player.impl.internalPlayer.handler.obtainMessage(4, playbackSpeed).sendToTarget();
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
                // Mode 1 is set before the picker shows, so the dismiss listener can tell which
                // value was being picked.
                aimActivity.pickerMode = 1;
                aimActivity.getMContext();
                PopupOptions options = new PopupOptions();
                options.enableShadow = false;
                options.dismissOnTouchOutside = Boolean.TRUE;
                options.dismissListener = new AimActivity.DismissListener();
                // The lazy picker is reused on every click, so each click puts a new options
                // object on the same popup.
                BasePopupView scorePicker = (ScorePickerPopup) aimActivity.scorePickerLazy.getValue();
                scorePicker.a = options;
                scorePicker.x();
                return;
            case 6:
                AnalysisActivity analysisActivity = (AnalysisActivity) target;
                analysisActivity.finish();
                return;
            case 7:
                AnswerAnalysisActivity answerAnalysisActivity = (AnswerAnalysisActivity) target;
                answerAnalysisActivity.openAnalysis("1");
                return;
            case 8:
                AskQuestionActivity askQuestionActivity = (AskQuestionActivity) target;
                askQuestionActivity.onBackPressed();
                return;
            case 9:
                BaoKaoGuideActivity guideActivity = (BaoKaoGuideActivity) target;
                FragmentHelper.showFragment(guideActivity.getSupportFragmentManager(), (BaokaoStep2Fragment) guideActivity.step2Fragment.getValue());
                view.setBackgroundResource(R.mipmap.icon_gudie_2);
                // Each nested j6_2.d call styles a title, then the matching description, and
                // returns the binding so the step icon can be set; step 2 is highlighted, the
                // others dimmed.
                j6_2.d(guideActivity, R.color.white, j6_2.d(guideActivity, R.color.white, guideActivity.getBinding().tvStep1Title).tvStep1Desc).ivStep1
                        .setBackgroundResource(R.mipmap.icon_guide_1default);
                j6_2.d(guideActivity, R.color.c_00cccf, j6_2.d(guideActivity, R.color.c_00cccf, guideActivity.getBinding().tvStep2Title).tvStep2Desc).ivStep2
                        .setBackgroundResource(R.mipmap.icon_guide_2default);
                j6_2.d(guideActivity, R.color.c_00cccf, j6_2.d(guideActivity, R.color.c_00cccf, guideActivity.getBinding().tvStep3Title).tvStep3Desc).ivStep3
                        .setBackgroundResource(R.mipmap.icon_gudie_3);
                j6_2.d(guideActivity, R.color.c_00cccf, guideActivity.getBinding().tvStep4Title).tvStep4Desc
                        .setTextColor(guideActivity.getColor(R.color.c_00cccf));
                return;
            case 10:
                BeiTiActivity beiTiActivity = (BeiTiActivity) target;
                beiTiActivity.getDrawView().clear();
                return;
            case 11:
                CaseVideoPlayActivity videoActivity = (CaseVideoPlayActivity) target;
                videoActivity.getBinding().titleBar.expandLayout.reverse();
                return;
            case 12:
                ChapterErrorBookActivity errorBookActivity = (ChapterErrorBookActivity) target;
                Intent intent = new Intent(errorBookActivity.getMContext(), (Class<?>) ChapterErrorBookSearchActivity.class);
                intent.putExtra("pSubjectId", errorBookActivity.subjectId);
                // A tag of -1 means no chapter tag, so the subject-based default is sent instead.
                if (!AppConstants.subjectMap.containsKey(Integer.valueOf(errorBookActivity.subjectId))) {
                    defaultTag = 2;
                }
                int chapterTag = errorBookActivity.tag;
                intent.putExtra("pTag", chapterTag != -1 ? chapterTag : defaultTag);
                errorBookActivity.startActivity(intent);
                return;
            case 13:
                ClassInfoListActivity classListActivity = (ClassInfoListActivity) target;
                classListActivity.getViewBinding().titleBar.expandLayout.reverse();
                return;
            case 14:
                ExaminationErrorBookActivity examErrorActivity = (ExaminationErrorBookActivity) target;
                examErrorActivity.onBackPressed();
                return;
            case 15:
                FenXiActivity fenXiActivity = (FenXiActivity) target;
                // Tapping the tab that is already active does nothing, which avoids rebuilding the
                // pager.
                if (fenXiActivity.sectionIndex != 1) {
                    fenXiActivity.sectionIndex = 1;
                    ViewUtilsKt.setBackgroundWithRadius(fenXiActivity.getBinding().tab1, "#FFFFA30C", ViewUtilsKt.dpToPixelsFloat(8.0f));
                    fenXiActivity.getBinding().tab1.setTextColor(fenXiActivity.getColor(R.color.white));
                    fenXiActivity.getBinding().tab2.setBackground(null);
                    fenXiActivity.getBinding().tab2.setTextColor(fenXiActivity.getColor(R.color.text_gray));
                    fenXiActivity.getBinding().tab3.setBackground(null);
                    fenXiActivity.getBinding().tab3.setTextColor(fenXiActivity.getColor(R.color.text_gray));
                    // The cast assumes the "1" entry is an ArrayList; a missing key passes null to
                    // setupViewPager.
                    Object tabItems = fenXiActivity.tabItemsByType.get("1");
                    fenXiActivity.setupViewPager((ArrayList) tabItems, fenXiActivity.subjectId, fenXiActivity.sectionIndex);
                    return;
                }
                return;
            case 16:
                GoodClassInfoActivity goodClassActivity = (GoodClassInfoActivity) target;
                ((WeChatHelper) goodClassActivity.presenter.getValue()).addTutor();
                return;
            case 17:
                WeChatHelper wxUtil = (WeChatHelper) target;
                wxUtil.addTutor();
                return;
            case 18:
                MyCollectionInfoActivity collectionActivity = (MyCollectionInfoActivity) target;
                Intent intent2 = new Intent(collectionActivity.getMContext(), (Class<?>) QuestionActivity.class);
                intent2.putExtra("chapterId", collectionActivity.chapterId);
                intent2.putExtra("subjectId", collectionActivity.subjectId);
                intent2.putExtra("tag", collectionActivity.tag);
                // wrongFlag 2 opens the question screen over collected questions.
                intent2.putExtra("wrongFlag", 2);
                collectionActivity.startActivity(intent2);
                return;
            case 19:
                MyPdf2Activity pdfActivity = (MyPdf2Activity) target;
                // A null file means loading has not finished, so sharing is refused with a toast
                // rather than sending an empty message.
                if (pdfActivity.pdfFile == null) {
                    pdfActivity.showToast("文件还在加载中!");
                    return;
                } else {
                    // shares the loaded PDF file through WeChat
                    WeChatHelper pdfLoader = (WeChatHelper) pdfActivity.pdfLoader.getValue();
                    pdfActivity.getMContext();
                    File pdfFile = pdfActivity.pdfFile;
                    String title = pdfActivity.title;
                    IWXAPI wxApi = pdfLoader.wxApi;
                    if (!wxApi.isWXAppInstalled()) {
                        ToastUtils.a("请首先安装微信!");
                    } else {
                        WXMediaMessage message = new WXMediaMessage();
                        message.title = title;
                        message.description = "pdf";
                        WXFileObject fileObject = new WXFileObject(pdfFile.getAbsolutePath());
                        String absolutePath = pdfFile.getAbsolutePath();
                        // The whole file is read into memory; a read failure is only logged and
                        // the bytes read so far are still sent.
                        ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
                        try {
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
                            e.printStackTrace();
                        }
                        fileObject.fileData = byteArray.toByteArray();
                        message.mediaObject = fileObject;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.message = message;
                        // Scene 0 sends the file to a WeChat chat, not to Moments or favorites.
                        req.scene = 0;
                        wxApi.sendReq(req);
                    }
                    return;
                }
            case 20:
                PagerExmErrorActivity pagerActivity = (PagerExmErrorActivity) target;
                ExamErrorBookAdapter adapter = pagerActivity.getAdapter();
                int mode = pagerActivity.selectMode;
                // selectMode toggles between 0 and 1 and every item's selFlag is set to match, so
                // a tap selects all or clears all.
                if (mode == 0) {
                    pagerActivity.selectMode = 1;
                    pagerActivity.getBinding().ivSelectAll.setImageResource(R.mipmap.icon_cuoti_quanxuan2);
                } else {
                    pagerActivity.selectMode = 0;
                    pagerActivity.getBinding().ivSelectAll.setImageResource(R.mipmap.icon_cuoti_quanxuan);
                }
                Iterator<ExamErrorBookBean> beanIterator = adapter.items.iterator();
                while (beanIterator.hasNext()) {
                    beanIterator.next().setSelFlag(pagerActivity.selectMode);
                }
                adapter.notifyDataSetChanged();
                Iterable<ExamErrorBookBean> iterable = adapter.items;
                // Selection is counted again after the toggle so the export icon only shows as
                // active when at least one item is selected.
                ArrayList<ExamErrorBookBean> selected = new ArrayList<>();
                for (ExamErrorBookBean bean : iterable) {
                    if (bean.getSelFlag() == 1) {
                        selected.add(bean);
                    }
                }
                if (selected.isEmpty()) {
                    pagerActivity.getBinding().ivExport.setImageResource(R.mipmap.icon_cuoti_daochu1);
                    return;
                } else {
                    pagerActivity.getBinding().ivExport.setImageResource(R.mipmap.icon_cuoti_daochu2);
                    return;
                }
            case 21:
                ProblemSettingActivity problemSettingActivity = (ProblemSettingActivity) target;
                // Stores exercise mode "0" and shows only the mode-zero check mark.
                MMKV.mmkvWithID("base").g("ExerciseMode", "0");
                problemSettingActivity.getViewBinding().modeZeroCheck.setVisibility(0);
                problemSettingActivity.getViewBinding().modeOneCheck.setVisibility(8);
                return;
            case 22:
                QuestionsAnswerActivity questionsActivity = (QuestionsAnswerActivity) target;
                questionsActivity.startActivity(new Intent(questionsActivity, (Class<?>) AskSearchActivity.class));
                return;
            case 23:
                SettingActivity settingActivity = (SettingActivity) target;
                Map extras = MapsKt.mapOf(new Pair<>("title", "用户协议"), new Pair<>("url", "https://exam-app.example/h5x/userAgreement.html"), new Pair<>("showButton", Boolean.FALSE));
                try {
                    Intent intent3 = new Intent(settingActivity, (Class<?>) BaseWebActivity.class);
                    // Extras are only added when the map is non-empty; as written they go into the
                    // intent twice, and the second copy overwrites the same keys.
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
                logoutDialog.show();
                return;
            case 25:
                StenCardQuestionActivity cardQuestionActivity = (StenCardQuestionActivity) target;
                cardQuestionActivity.finish();
                return;
            default:
                VIPActivity vipActivity = (VIPActivity) target;
                vipActivity.finish();
                return;
        }
    }
}
