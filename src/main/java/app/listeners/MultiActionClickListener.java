/*
 * One click class shared by three unrelated actions, picked by kind. Kind 0 opens a chapter from
 * the question practice list. Kind 1 runs the tutor action from the web page and reports the
 * banner click. Any other kind opens a popup item's link, or falls back to the tutor action when
 * there is no link. The three Object fields change meaning with kind and onClick casts them back,
 * so the caller must pass values of the types that kind expects or the cast fails with
 * ClassCastException.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.data.WeChatHelper;
import app.viewmodel.HomeViewModel;

import com.zaldaren.cpa.bean.ChapterBean;
import com.zaldaren.cpa.bean.PopListBean;
import com.zaldaren.cpa.ui.fragments.QuestionPracticeFragment;
import com.zaldaren.cpa.ui.page.BaseWebActivity;
import com.zaldaren.cpa.ui.page.BeiTiActivity;
import com.zaldaren.cpa.ui.page.QuestionActivity;
import com.zaldaren.cpa.ui.page.SimulationYearsActivity;
import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 and 1 have their own cases and every other value takes the
     * popup branch.
     */
    public final int kind;
    public final Object fragment;
    public final Object text;
    public final Object bean;

    public MultiActionClickListener(Object fragment, Object text, Object bean, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.text = text;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                QuestionPracticeFragment practiceFragment = (QuestionPracticeFragment) this.fragment;
                String $type = (String) this.text;
                ChapterBean $childModel = (ChapterBean) this.bean;
                Intrinsics.checkNotNullParameter(practiceFragment, "this$0");
                Intrinsics.checkNotNullParameter($childModel, "$childModel");
                practiceFragment.getAdapter().notifyDataSetChanged();
                // A flag of "1" opens BeiTiActivity; anything else, null included, opens
                // QuestionActivity.
                Intent intent = new Intent(practiceFragment.requireContext(), Intrinsics.areEqual($type, "1") ? BeiTiActivity.class : QuestionActivity.class);
                intent.putExtra("chapterId", $childModel.getChapterId());
                intent.putExtra("subjectId", practiceFragment.getSubjectId());
                intent.putExtra("tag", $childModel.getTypeFlag());
                intent.putExtra("record", 1);
                // Overwrites the chapter id kept for this subject and type flag, for example the
                // value "42" under key "7_3".
                MMKV.mmkvWithID("base").encode(practiceFragment.getSubjectId() + "_" + $childModel.getTypeFlag(), String.valueOf($childModel.getChapterId()));
                practiceFragment.startActivity(intent);
                return;
            case 1:
                WeChatHelper $wxUtil = (WeChatHelper) this.fragment;
                // The banner id arrives in a Ref.IntRef, so the value read here is the one held at
                // click time, not at construction.
                Ref.IntRef $bannerId = (Ref.IntRef) this.text;
                BaseWebActivity activity = (BaseWebActivity) this.bean;
                int i2 = BaseWebActivity.defaultId;
                Intrinsics.checkNotNullParameter($wxUtil, "$wxUtil");
                Intrinsics.checkNotNullParameter($bannerId, "$bannerId");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The tutor action runs on every click; the banner report is added only when the
                // id is not -1, and it is sent with 2 as its second argument.
                $wxUtil.addTutor();
                if (-1 != $bannerId.element) {
                    activity.getViewModel().sendClickBanner($bannerId.element, 2);
                    return;
                }
                return;
            default:
                PopListBean $item = (PopListBean) this.fragment;
                SimulationYearsActivity yearsActivity = (SimulationYearsActivity) this.text;
                WeChatHelper $wxUtil2 = (WeChatHelper) this.bean;
                Intrinsics.checkNotNullParameter($item, "$item");
                Intrinsics.checkNotNullParameter(yearsActivity, "this$0");
                Intrinsics.checkNotNullParameter($wxUtil2, "$wxUtil");
                String $url = $item.getUrl();
                // TextUtils.isEmpty is true for both null and "", so a popup item without a link
                // takes the tutor action instead of opening a web page.
                if (!TextUtils.isEmpty($url)) {
                    Intent actIntentm = new Intent(yearsActivity.getMContext(), BaseWebActivity.class);
                    actIntentm.putExtra("url", $url);
                    actIntentm.putExtra("title", $item.getTitle());
                    actIntentm.putExtra("ButtonText", $item.getButtonCopywriting());
                    actIntentm.putExtra("id", $item.getId());
                    yearsActivity.startActivity(actIntentm);
                    return;
                } else {
                    $wxUtil2.addTutor();
                    return;
                }
        }
    }
}
