/*
 * Runs one of many screen-specific click actions, chosen by an integer case id fixed at
 * construction, so a single View.OnClickListener type can serve dialogs, fragments, activities and
 * an item holder. onClick casts the stored target to the class its case expects and then acts on
 * it. The actions are closing dialogs and forwarding the click, flipping card animations, opening
 * popups, starting activities with extras, toggling views, writing a setting, or launching
 * view-model coroutines whose results come back through callback objects. Cases share nothing
 * except the static AppConstants list and map that cases 5 and 22 read or change. The caller must
 * pair each case id with a target of the matching type, or a ClassCastException is thrown when the
 * view is tapped.
 */
package app.ui.click;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.dialog.ContinueExitDialog;
import app.dialog.TakeQuestionDialog;

import com.zaldaren.cpa.R;
import com.zaldaren.cpa.bean.AnalysisBean;
import com.zaldaren.cpa.bean.KnowledgePointsBean;
import com.zaldaren.cpa.bean.TopBean;
import com.zaldaren.cpa.ui.dialog.InspTypeTopDlg;
import com.zaldaren.cpa.ui.dialog.NotesTypeDlg;
import com.zaldaren.cpa.ui.fragments.BaokaoStep1Fragment;
import com.zaldaren.cpa.ui.fragments.BaokaoStep3Fragment;
import com.zaldaren.cpa.ui.page.DismissCallback;
import com.zaldaren.cpa.ui.fragments.StenCardQuestionFragment;
import com.zaldaren.cpa.ui.fragments.TabQuestionBankFragment;
import com.zaldaren.cpa.ui.fragments.TabQuestionBankFragment.TopSelectListener;
import com.zaldaren.cpa.ui.page.AiZuJuanActivity;
import com.zaldaren.cpa.ui.page.PdfDownloadCallback;
import com.zaldaren.cpa.ui.page.AllStudyDataActivity;
import com.zaldaren.cpa.ui.page.AnalysisActivity;
import com.zaldaren.cpa.ui.page.AskQuestionActivity;
import com.zaldaren.cpa.ui.page.AskQuestionUploadCallback;
import com.zaldaren.cpa.ui.page.AskSearchActivity;
import com.zaldaren.cpa.ui.page.BaoKaoGuideActivity;
import com.zaldaren.cpa.ui.page.BeiTiAnswerCardActivity;
import com.zaldaren.cpa.ui.page.ChapterErrorBookActivity;
import com.zaldaren.cpa.ui.page.ClassInfoListActivity;
import com.zaldaren.cpa.ui.page.ClassInfoListNewActivity;
import com.zaldaren.cpa.ui.page.ExaminationErrorBookActivity;
import com.zaldaren.cpa.ui.page.ExaminationErrorBookSearchActivity;
import com.zaldaren.cpa.ui.page.LiwuActivity;
import com.zaldaren.cpa.ui.page.MainActivity;
import com.zaldaren.cpa.ui.page.MyPdfActivity;
import com.zaldaren.cpa.ui.page.PagerExmErrorActivity;
import com.zaldaren.cpa.ui.page.ProblemSettingActivity;
import com.zaldaren.cpa.ui.page.QuestionActivity;
import com.zaldaren.cpa.ui.page.QuestionFeedbackActivity;
import com.zaldaren.cpa.ui.page.QuestionsAnswerActivity;
import com.zaldaren.cpa.ui.page.SettingActivity;
import com.zaldaren.cpa.ui.page.SimulationYearsActivity;
import com.zaldaren.cpa.ui.page.SimulationYearsActivity.NotesTypeSelectListener;
import com.zaldaren.cpa.ui.page.StenCardQuestionActivity;
import com.zaldaren.cpa.ui.page.StenCardQuestionActivity.CollectToggleCallBack;
import com.zaldaren.cpa.ui.page.StenCardQuestionActivity.CollectToggleCallBackAlt;
import com.zaldaren.cpa.ui.page.TestPointDistributionListActivity;
import com.zaldaren.cpa.ui.page.ZJBaoKaoGuideActivity;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.tencent.mmkv.MMKV;

import app.viewmodel.AiZhuJuanDownloadCoroutine;
import app.viewmodel.AIZhuJuanViewModel;
import app.viewmodel.AskQuestionGetAuthCoroutine;
import app.viewmodel.CancelCollectionCoroutine;
import app.viewmodel.PopListViewModel;
import app.viewmodel.QuestionDeleteNoteCoroutine;
import app.viewmodel.QuestionViewModel;
import app.viewmodel.AskQuestionViewModel;
import app.viewmodel.StenographyCardViewModel;

import app.data.WeChatHelper;

import app.ui.handlers.ItemIds;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.ui.binding.ActivityBaokaoGuideBinding;
import app.util.FragmentHelper;

import kotlin.jvm.internal.Intrinsics;

import app.data.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One instance is bound per clickable view and holds no state beyond its two final fields.
 * Repeated taps can reuse it, and what each tap does depends only on the case id and the target's
 * current state.
 */
public final class IndexedClickListener implements View.OnClickListener {
    /**
     * Values 0 through 25 select a named case. Any other value, negative ones included, falls to
     * the default branch, which treats the target as ItemIds.
     */
    public final int caseId;
    /**
     * Held as Object and cast inside onClick. The listener keeps this reference reachable for as
     * long as a view holds the listener.
     */
    public final Object target;

    public IndexedClickListener(Object obj, int caseId) {
        this.caseId = caseId;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int caseId = this.caseId;
        Object target = this.target;
        // caseId selects which screen's click handler runs; target is that screen's instance
        switch (caseId) {
            // Only the Fail and Complete states lead to the reload; any other state returns
            // without changing anything, so repeated taps once it is Loading do nothing.
            case 0:
                BaseLoadMoreModule expandableItem = (BaseLoadMoreModule) target;
                LoadMoreStatus state = expandableItem.getLoadMoreStatus();
                if (state == LoadMoreStatus.Fail || state == LoadMoreStatus.Complete) {
                    // Sets Loading, rebinds the load-more row and runs the load-more listener
                    // (SimulationYearsActivity.requestList).
                    expandableItem.loadMoreToLoading();
                }
                return;
            case 1:
                ContinueExitDialog.Builder builder = (ContinueExitDialog.Builder) target;
                // The dismiss call comes first, and then the continue listener, if one is set,
                // receives the same tapped view. With no listener set, the tap only closes the
                // dialog.
                builder.dialog.dismiss();
                View.OnClickListener onClickListener = builder.continueListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            case 2:
                TakeQuestionDialog.Builder takeQuestionBuilder = (TakeQuestionDialog.Builder) target;
                // Same order as case 1 for the take-question dialog: close first, then forward the
                // tapped view to its continue listener when one is set.
                takeQuestionBuilder.dialog.dismiss();
                View.OnClickListener takeQuestionListener = takeQuestionBuilder.continueListener;
                if (takeQuestionListener != null) {
                    takeQuestionListener.onClick(view);
                    return;
                }
                return;
            case 3:
                BaokaoStep1Fragment baokaoStep1Fragment = (BaokaoStep1Fragment) target;
                // checkNotNullParameter throws NullPointerException if the cast target is null.
                // This case and every later one, the default branch included, start with this
                // check.
                Intrinsics.checkNotNullParameter(baokaoStep1Fragment, "this$0");
                ImageView imageView = baokaoStep1Fragment.getBinding().imageFirst;
                Intrinsics.checkNotNullExpressionValue(imageView, "viewBinding.ivNameA");
                // showImagePreview gets both the fixed drawable and the bound imageFirst view. The
                // expression check throws NullPointerException before the call if the binding
                // returns no view.
                baokaoStep1Fragment.showImagePreview(R.drawable.img_zhinan1, imageView);
                return;
            case 4:
                StenCardQuestionFragment stenCardQuestionFragment = (StenCardQuestionFragment) target;
                Intrinsics.checkNotNullParameter(stenCardQuestionFragment, "this$0");
                // The auto-flipping flag records which face is showing. When it is true, the back
                // card goes out, the front card comes in, and the flag is cleared. When it is
                // false, the front goes out, the back comes in, and the flag is set. Starting from
                // false, tap one shows the back and sets true, and tap two shows the front and
                // sets false.
                if (stenCardQuestionFragment.isAutoFlipping()) {
                    AnimatorSet rightOutSet = stenCardQuestionFragment.rightOutAnimator;
                    if (rightOutSet == null) {
                        // A tap before the fragment has assigned its animator sets throws
                        // UninitializedPropertyAccessException here rather than failing later on a
                        // null animator.
                        Intrinsics.throwUninitializedPropertyAccessException("mRightOutAnimatorSet");
                        throw null;
                    }
                    // The same two AnimatorSet objects serve both directions, so setTarget must
                    // run before every start. Without it, the animation would replay on whichever
                    // card it last targeted.
                    rightOutSet.setTarget(stenCardQuestionFragment.getBinding().cardBack);
                    AnimatorSet leftInSet = stenCardQuestionFragment.leftInAnimator;
                    if (leftInSet == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLeftInAnimatorSet");
                        throw null;
                    }
                    leftInSet.setTarget(stenCardQuestionFragment.getBinding().cardFront);
                    AnimatorSet rightOutToStart = stenCardQuestionFragment.rightOutAnimator;
                    if (rightOutToStart == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mRightOutAnimatorSet");
                        throw null;
                    }
                    // Both sets are started back to back with no waiting, so the out and in
                    // animations run at the same time.
                    rightOutToStart.start();
                    AnimatorSet leftInToStart = stenCardQuestionFragment.leftInAnimator;
                    if (leftInToStart == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLeftInAnimatorSet");
                        throw null;
                    }
                    leftInToStart.start();
                    stenCardQuestionFragment.setAutoFlipping(false);
                    return;
                }
                AnimatorSet rightOutSet = stenCardQuestionFragment.rightOutAnimator;
                if (rightOutSet == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRightOutAnimatorSet");
                    throw null;
                }
                // The targets are the reverse of the branch above: the front card goes out and the
                // back card comes in.
                rightOutSet.setTarget(stenCardQuestionFragment.getBinding().cardFront);
                AnimatorSet leftInSet = stenCardQuestionFragment.leftInAnimator;
                if (leftInSet == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLeftInAnimatorSet");
                    throw null;
                }
                leftInSet.setTarget(stenCardQuestionFragment.getBinding().cardBack);
                AnimatorSet rightOutToStart = stenCardQuestionFragment.rightOutAnimator;
                if (rightOutToStart == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRightOutAnimatorSet");
                    throw null;
                }
                rightOutToStart.start();
                AnimatorSet leftInToStart = stenCardQuestionFragment.leftInAnimator;
                if (leftInToStart == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLeftInAnimatorSet");
                    throw null;
                }
                leftInToStart.start();
                // Set to true only after both animations start, so the next tap takes the branch
                // above and turns the card back.
                stenCardQuestionFragment.setAutoFlipping(true);
                return;
            case 5:
                TabQuestionBankFragment tabQuestionBankFragment = (TabQuestionBankFragment) target;
                int tabDefaultIndex = TabQuestionBankFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(tabQuestionBankFragment, "this$0");
                // The activity view model must be non-null here and on each later fetch, or
                // checkNotNull throws NullPointerException.
                PopListViewModel activityViewModel = tabQuestionBankFragment.getActivityViewModel();
                Intrinsics.checkNotNull(activityViewModel);
                // The search text picks which of the first three shared top entries is marked.
                // Empty or null text marks the first, "2" marks the second and "3" marks the
                // third; for "2" the flags become 0, 1, 0. Any other text leaves every flag as it
                // was, so the dialog shows the earlier marks. AppConstants.topBeans must hold at
                // least three entries, or get throws IndexOutOfBoundsException.
                if (TextUtils.isEmpty(activityViewModel.getSearchText())) {
                    ArrayList<TopBean> topBeans = AppConstants.topBeans;
                    topBeans.get(0).setSel(1);
                    topBeans.get(1).setSel(0);
                    topBeans.get(2).setSel(0);
                } else {
                    PopListViewModel secondCheckViewModel = tabQuestionBankFragment.getActivityViewModel();
                    Intrinsics.checkNotNull(secondCheckViewModel);
                    if (Intrinsics.areEqual("2", secondCheckViewModel.getSearchText())) {
                        ArrayList<TopBean> topBeans = AppConstants.topBeans;
                        topBeans.get(0).setSel(0);
                        topBeans.get(1).setSel(1);
                        topBeans.get(2).setSel(0);
                    } else {
                        PopListViewModel thirdCheckViewModel = tabQuestionBankFragment.getActivityViewModel();
                        Intrinsics.checkNotNull(thirdCheckViewModel);
                        if (Intrinsics.areEqual("3", thirdCheckViewModel.getSearchText())) {
                            ArrayList<TopBean> topBeans = AppConstants.topBeans;
                            topBeans.get(0).setSel(0);
                            topBeans.get(1).setSel(0);
                            topBeans.get(2).setSel(1);
                        }
                    }
                }
                FragmentActivity requireActivity = tabQuestionBankFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // The dialog receives the same shared AppConstants.topBeans list whose flags were
                // just set, so it opens with the matching entry marked. TopSelectListener wraps
                // the fragment so the fragment is told of the chosen entry.
                BasePopupView inspTypeTopDlg = new InspTypeTopDlg(requireActivity, AppConstants.topBeans, new TopSelectListener(tabQuestionBankFragment));
                PopupInfo popupOptions = new PopupInfo();
                popupOptions.hasShadowBg = true;
                popupOptions.borderRadius = 20.0f;
                popupOptions.xPopupCallback = new DismissCallback();
                // The options are set before show(), so the rounded corners and shadow apply on
                // first display.
                inspTypeTopDlg.popupInfo = popupOptions;
                inspTypeTopDlg.show();
                return;
            case 6:
                AiZuJuanActivity aiZuJuanActivity = (AiZuJuanActivity) target;
                int aiDefaultFlag = AiZuJuanActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(aiZuJuanActivity, "this$0");
                AIZhuJuanViewModel mViewModel = aiZuJuanActivity.getMViewModel();
                // The chapter id is turned into a string and sent under the "subjectId" key along
                // with tag "6". For chapterId 15, the request map holds tag "6" and subjectId
                // "15".
                String chapterId = String.valueOf(aiZuJuanActivity.chapterId);
                PdfDownloadCallback pdfDownloadCallback = new PdfDownloadCallback(aiZuJuanActivity);
                mViewModel.getClass();
                Intrinsics.checkNotNullParameter(chapterId, "chapterId");
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("tag", "6");
                hashMap.put("subjectId", chapterId);
                // launchByCallBack runs AiZhuJuanDownloadCoroutine with the parameter map and the
                // false flag. Its result reaches the activity later through PdfDownloadCallback.
                mViewModel.launchByCallBack(new AiZhuJuanDownloadCoroutine(mViewModel, hashMap, null), false, pdfDownloadCallback);
                // The toast is shown right after the request is launched, without waiting for the
                // callback's result.
                aiZuJuanActivity.showToast("下载成功，可前往「个人中心」👉「下载缓存」列表中查看");
                return;
            case 7:
                AnalysisActivity analysisActivity = (AnalysisActivity) target;
                int analysisInitialValue = AnalysisActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(analysisActivity, "this$0");
                ArrayList<AnalysisBean> analysisBeans = analysisActivity.getAdapter().getItems();
                // On an empty list nothing opens; otherwise the ViewPager's current item must be a
                // valid index into the adapter's items.
                if (!analysisBeans.isEmpty()) {
                    Intent intent = new Intent(analysisActivity, QuestionFeedbackActivity.class);
                    // The ViewPager's current item is read for both the source id and the tag, so
                    // both extras describe the same page; with the pager on item 2, both come from
                    // the third bean. The activity's title field is sent as the chapterId extra.
                    int sourceId = analysisBeans.get(analysisActivity.getActivityView().getViewPager().getCurrentItem()).getSourceId();
                    intent.putExtra("tag", String.valueOf(analysisActivity.getAdapter().getItems().get(analysisActivity.getActivityView().getViewPager().getCurrentItem()).getTag()));
                    intent.putExtra("chapterId", analysisActivity.title);
                    intent.putExtra("questionId", String.valueOf(sourceId));
                    analysisActivity.startActivity(intent);
                    return;
                }
                return;
            case 8:
                AskQuestionActivity askQuestionActivity = (AskQuestionActivity) target;
                Intrinsics.checkNotNullParameter(askQuestionActivity, "this$0");
                String question = askQuestionActivity.getViewBinding().edText.getText().toString();
                // TextUtils.isEmpty is true only for null or zero-length text, so an empty field
                // shows a toast and sends nothing. A field holding only spaces is not empty and
                // goes through.
                if (TextUtils.isEmpty(question)) {
                    askQuestionActivity.showToast("请输入问题");
                    return;
                }
                // The loading status is set to false before the launch. launchByCallBack gets true
                // here, unlike the download and collection cases.
                askQuestionActivity.getMViewModel().getLoadingStatus().setValue(Boolean.FALSE);
                AskQuestionViewModel askViewModel = askQuestionActivity.getMViewModel();
                // The question string is captured in the callback at tap time, so later edits to
                // the field do not change what the callback holds. The coroutine launched is
                // AskQuestionGetAuthCoroutine, and its result goes to this callback.
                AskQuestionUploadCallback askQuestionUploadCallback = new AskQuestionUploadCallback(askQuestionActivity, question);
                askViewModel.getClass();
                askViewModel.launchByCallBack(new AskQuestionGetAuthCoroutine(askViewModel, null), true, askQuestionUploadCallback);
                return;
            case 9:
                AskSearchActivity askSearchActivity = (AskSearchActivity) target;
                Intrinsics.checkNotNullParameter(askSearchActivity, "this$0");
                // Goes through onBackPressed rather than finish, so any back handling the activity
                // defines still applies.
                askSearchActivity.onBackPressed();
                return;
            case 10:
                BaoKaoGuideActivity baoKaoGuideActivity = (BaoKaoGuideActivity) target;
                int guideDefaultStep = BaoKaoGuideActivity.defaultStep;
                Intrinsics.checkNotNullParameter(baoKaoGuideActivity, "this$0");
                // The tapped view itself gets the icon_gudie_2 background and the Step3 fragment
                // is shown. The step 3 texts turn white, while the texts of steps 1, 2 and 4 take
                // c_00cccf. llStep1 and llStep2 get their default backgrounds, and llStep4 gets
                // icon_gudie_3. getStep3Fragment must return a BaokaoStep3Fragment, or the cast
                // throws.
                view.setBackgroundResource(R.mipmap.icon_gudie_2);
                FragmentHelper.showFragment(baoKaoGuideActivity.getSupportFragmentManager(), (BaokaoStep3Fragment) baoKaoGuideActivity.getStep3Fragment());
                ActivityBaokaoGuideBinding guideBinding = baoKaoGuideActivity.getBinding();
                guideBinding.tvStep3Title.setTextColor(baoKaoGuideActivity.getColor(R.color.white));
                guideBinding.tvStep3Desc.setTextColor(baoKaoGuideActivity.getColor(R.color.white));
                guideBinding.tvStep1Title.setTextColor(baoKaoGuideActivity.getColor(R.color.c_00cccf));
                guideBinding.tvStep1Desc.setTextColor(baoKaoGuideActivity.getColor(R.color.c_00cccf));
                guideBinding.llStep2.setBackgroundResource(R.mipmap.icon_guide_2default);
                guideBinding.llStep1.setBackgroundResource(R.mipmap.icon_guide_1default);
                guideBinding.tvStep2Title.setTextColor(baoKaoGuideActivity.getColor(R.color.c_00cccf));
                guideBinding.tvStep2Desc.setTextColor(baoKaoGuideActivity.getColor(R.color.c_00cccf));
                guideBinding.llStep4.setBackgroundResource(R.mipmap.icon_gudie_3);
                guideBinding.tvStep4Title.setTextColor(baoKaoGuideActivity.getColor(R.color.c_00cccf));
                guideBinding.tvStep4Desc.setTextColor(baoKaoGuideActivity.getColor(R.color.c_00cccf));
                return;
            case 11:
                BeiTiAnswerCardActivity beiTiAnswerCardActivity = (BeiTiAnswerCardActivity) target;
                Intrinsics.checkNotNullParameter(beiTiAnswerCardActivity, "this$0");
                beiTiAnswerCardActivity.finish();
                return;
            case 12:
                ChapterErrorBookActivity chapterErrorBookActivity = (ChapterErrorBookActivity) target;
                Intrinsics.checkNotNullParameter(chapterErrorBookActivity, "this$0");
                // Here 0 is View.VISIBLE and 8 is View.GONE. Entering selection mode shows
                // llExpQuestion and the cancel text and hides ivExp and llDownload.
                // notifyDataSetChanged rebinds every row, so rows already on screen pick up the
                // adapter's selection-mode flag.
                chapterErrorBookActivity.getViewBinding().llExpQuestion.setVisibility(0);
                chapterErrorBookActivity.getAdapter().setSelectionMode(true);
                chapterErrorBookActivity.getAdapter().notifyDataSetChanged();
                chapterErrorBookActivity.getViewBinding().ivExp.setVisibility(8);
                chapterErrorBookActivity.getViewBinding().tvCancel.setVisibility(0);
                chapterErrorBookActivity.getViewBinding().llDownload.setVisibility(8);
                return;
            case 13:
                ClassInfoListActivity classInfoListActivity = (ClassInfoListActivity) target;
                Intrinsics.checkNotNullParameter(classInfoListActivity, "this$0");
                // Hands the tap to the page helper's addTutor; nothing else happens here.
                classInfoListActivity.getPageHelper().addTutor();
                return;
            case 14:
                ClassInfoListNewActivity classInfoListNewActivity = (ClassInfoListNewActivity) target;
                Intrinsics.checkNotNullParameter(classInfoListNewActivity, "this$0");
                Intent dataIntent = new Intent(classInfoListNewActivity, AllStudyDataActivity.class);
                // A current type of "1" sends an empty "type" extra, and any other value, null
                // included, sends "2". Intrinsics.areEqual compares without throwing on null.
                if (Intrinsics.areEqual(classInfoListNewActivity.getCurrentType(), "1")) {
                    dataIntent.putExtra("type", "");
                } else {
                    dataIntent.putExtra("type", "2");
                }
                classInfoListNewActivity.startActivity(dataIntent);
                return;
            case 15:
                ExaminationErrorBookActivity examinationErrorBookActivity = (ExaminationErrorBookActivity) target;
                Intrinsics.checkNotNullParameter(examinationErrorBookActivity, "this$0");
                Context mContext = examinationErrorBookActivity.getMContext();
                // The intent is built with the activity's getMContext() but started from the
                // activity itself. subjectId and pTag come from the bean the activity holds at tap
                // time.
                Intent searchIntent = new Intent(mContext, ExaminationErrorBookSearchActivity.class);
                searchIntent.putExtra("subjectId", examinationErrorBookActivity.getBean().getSubjectId());
                searchIntent.putExtra("pTag", examinationErrorBookActivity.getBean().getTag());
                examinationErrorBookActivity.startActivity(searchIntent);
                return;
            case 16:
                LiwuActivity liwuActivity = (LiwuActivity) target;
                Intrinsics.checkNotNullParameter(liwuActivity, "this$0");
                // MainActivity is started without intent flags, and this activity is not finished,
                // so it stays on the back stack.
                liwuActivity.startActivity(new Intent(liwuActivity, MainActivity.class));
                return;
            case 17:
                MyPdfActivity myPdfActivity = (MyPdfActivity) target;
                Intrinsics.checkNotNullParameter(myPdfActivity, "this$0");
                myPdfActivity.getPdfLoader().addTutor();
                return;
            case 18:
                PagerExmErrorActivity pagerExmErrorActivity = (PagerExmErrorActivity) target;
                int pagerZeroIndex = PagerExmErrorActivity.zeroIndex;
                Intrinsics.checkNotNullParameter(pagerExmErrorActivity, "this$0");
                pagerExmErrorActivity.onBackPressed();
                return;
            case 19:
                ProblemSettingActivity problemSettingActivity = (ProblemSettingActivity) target;
                int settingDefaultValue = ProblemSettingActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(problemSettingActivity, "this$0");
                // Writes "1" under "ExerciseMode" in the MMKV instance with id "base", so the
                // choice persists across launches. iv1 is then hidden (8) and iv2 shown (0) to
                // mark the choice on screen.
                MMKV.mmkvWithID("base").encode("ExerciseMode", "1");
                problemSettingActivity.getViewBinding().iv1.setVisibility(8);
                problemSettingActivity.getViewBinding().iv2.setVisibility(0);
                return;
            case 20:
                QuestionsAnswerActivity questionsAnswerActivity = (QuestionsAnswerActivity) target;
                int answerZero = QuestionsAnswerActivity.ZERO;
                Intrinsics.checkNotNullParameter(questionsAnswerActivity, "this$0");
                questionsAnswerActivity.onBackPressed();
                return;
            case 21:
                SettingActivity settingActivity = (SettingActivity) target;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                settingActivity.finish();
                return;
            case 22:
                SimulationYearsActivity simulationYearsActivity = (SimulationYearsActivity) target;
                Intrinsics.checkNotNullParameter(simulationYearsActivity, "this$0");
                // The title list depends on whether the model type appears among the values of
                // AppConstants.modelTypeMap: intermediate titles if it does, plain titles
                // otherwise. The same list supplies the current label at getSelectedIndex(), so
                // that index must be in range for it; with index 1, the label is that list's
                // second title. The same flag is also handed to NotesTypeSelectListener.
                boolean contains = AppConstants.modelTypeMap.values().contains(simulationYearsActivity.getModelType());
                PopupInfo dialogOptions = new PopupInfo();
                dialogOptions.hasShadowBg = true;
                dialogOptions.borderRadius = 20.0f;
                Context dialogContext = simulationYearsActivity.getMContext();
                BasePopupView notesTypeDlg = new NotesTypeDlg(dialogContext, contains ? simulationYearsActivity.getIntermediateTitles() : simulationYearsActivity.getTitles(), simulationYearsActivity.getSelectedIndex(), (contains ? simulationYearsActivity.getIntermediateTitles() : simulationYearsActivity.getTitles()).get(simulationYearsActivity.getSelectedIndex()), new NotesTypeSelectListener(simulationYearsActivity, contains));
                notesTypeDlg.popupInfo = dialogOptions;
                notesTypeDlg.show();
                return;
            case 23:
                StenCardQuestionActivity stenCardQuestionActivity = (StenCardQuestionActivity) target;
                int cardInitialPage = StenCardQuestionActivity.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(stenCardQuestionActivity, "this$0");
                // A null current point makes the tap do nothing. When isCollection() is 1, the
                // collection is cancelled through CancelCollectionCoroutine; any other value calls
                // like with type 3. Each branch fetches the point again and null-checks it,
                // throwing if it has become null in between.
                KnowledgePointsBean knowledgePointsBean = stenCardQuestionActivity.getCurrentKnowledgePoint();
                if (knowledgePointsBean != null) {
                    if (knowledgePointsBean.isCollection() == 1) {
                        StenographyCardViewModel cardViewModel = stenCardQuestionActivity.getMViewModel();
                        KnowledgePointsBean point = stenCardQuestionActivity.getCurrentKnowledgePoint();
                        Intrinsics.checkNotNull(point);
                        String id = point.getId();
                        CollectToggleCallBack collectToggleCallBack = new CollectToggleCallBack(stenCardQuestionActivity);
                        cardViewModel.getClass();
                        Intrinsics.checkNotNullParameter(id, "shorthandCardId");
                        // launchByCallBack gets false, and CollectToggleCallBack receives the
                        // result. The like branch below reports through CollectToggleCallBackAlt
                        // instead.
                        cardViewModel.launchByCallBack(new CancelCollectionCoroutine(cardViewModel, id, null), false, collectToggleCallBack);
                        return;
                    }
                    StenographyCardViewModel cardViewModel = stenCardQuestionActivity.getMViewModel();
                    KnowledgePointsBean point = stenCardQuestionActivity.getCurrentKnowledgePoint();
                    Intrinsics.checkNotNull(point);
                    cardViewModel.like(point.getId(), 3, new CollectToggleCallBackAlt(stenCardQuestionActivity));
                    return;
                }
                return;
            case 24:
                TestPointDistributionListActivity testPointDistributionListActivity = (TestPointDistributionListActivity) target;
                Intrinsics.checkNotNullParameter(testPointDistributionListActivity, "this$0");
                Context distributionContext = testPointDistributionListActivity.getMContext();
                Intent questionIntent = new Intent(distributionContext, QuestionActivity.class);
                // The chapterId, subjectId and tag extras are copied from the activity's getters
                // at tap time. The intent uses getMContext() as its context.
                questionIntent.putExtra("chapterId", testPointDistributionListActivity.getChapterId());
                questionIntent.putExtra("subjectId", testPointDistributionListActivity.getSubjectId());
                questionIntent.putExtra("tag", testPointDistributionListActivity.getPTag());
                testPointDistributionListActivity.startActivity(questionIntent);
                return;
            case 25:
                ZJBaoKaoGuideActivity zJBaoKaoGuideActivity = (ZJBaoKaoGuideActivity) target;
                Intrinsics.checkNotNullParameter(zJBaoKaoGuideActivity, "this$0");
                // A new WeChatHelper is built on every tap just to call addTutor; no reference to
                // it is kept afterwards.
                new WeChatHelper(zJBaoKaoGuideActivity).addTutor();
                return;
            default:
                // Reached by every case id outside 0 to 25, which is why this branch casts the
                // target to ItemIds.
                ItemIds itemIds = (ItemIds) target;
                Intrinsics.checkNotNullParameter(itemIds, "this$0");
                int noteId = itemIds.getNoteId();
                QuestionViewModel questionViewModel = itemIds.getViewModel();
                questionViewModel.getClass();
                // The delete-note coroutine runs in the view model's viewModelScope with an empty
                // extra context and default start. It is therefore scheduled at once and cancelled
                // if the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(questionViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QuestionDeleteNoteCoroutine(questionViewModel, noteId, null));
                // The input is cleared straight after the launch, without waiting for the delete
                // to finish or checking whether it succeeded.
                itemIds.getContentView().getInput().setText("");
                return;
        }
    }
}
