/*
 * Routes each value an androidx Observer receives to one of several screens, chosen by the integer
 * selector fixed at construction. onChanged casts the stored activity to the type its selector
 * expects, then toggles a loading dialog, passes on an error or login result, or runs a follow-up
 * step that ignores the value. The caller must pair each selector with the matching activity type.
 */
package com.zaldaren.cpa.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.zaldaren.cpa.bean.LoginBean;
import com.zaldaren.cpa.bean.UserInfoBean;
import com.zaldaren.cpa.ui.page.BeiTiActivity;
import com.zaldaren.cpa.ui.page.LoginActivity;
import com.zaldaren.cpa.ui.page.MyHelpActivity;
import com.zaldaren.cpa.ui.page.NicknameModifyActivity;
import com.zaldaren.cpa.ui.page.QuestionActivity;

import kotlin.jvm.internal.Intrinsics;

import util.ViewBindings;

// Observer whose handling is picked by selector.
public final class ActivityResultObserver implements Observer {
    /**
     * Never changes after construction; 0 to 4 pick a specific branch and any other value falls to
     * the question screen's branch.
     */
    public final int selector;
    /**
     * Held as a plain AppCompatActivity and cast on each change, so a type that does not match the
     * selector shows up as a ClassCastException only when a value arrives.
     */
    public final AppCompatActivity activity;

    public ActivityResultObserver(AppCompatActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.selector) {
            case 0:
                ((BaseVmActivity) this.activity).errorData((ErrorResultBean) obj);
                return;
            case 1: {
                BeiTiActivity beiTiActivity = (BeiTiActivity) this.activity;
                Boolean loading = (Boolean) obj;
                int defaultValue = BeiTiActivity.defaultValue;
                Intrinsics.checkNotNullParameter(beiTiActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(loading, "it");
                // A null flag has already thrown at the check above, before unboxing; true shows
                // the dialog and false hides it.
                if (loading.booleanValue()) {
                    beiTiActivity.showLoadingDialog();
                    return;
                } else {
                    beiTiActivity.dismissLoadingDialog();
                    return;
                }
            }
            case 2: {
                LoginActivity loginActivity = (LoginActivity) this.activity;
                LoginBean loginBean = (LoginBean) obj;
                int defaultFlag = LoginActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(loginBean, "it");
                loginActivity.handleLoginResult(loginBean);
                return;
            }
            // The emitted value is ignored: any emission shows a fixed toast message and then
            // leaves the screen through the back-press path.
            case 3: {
                MyHelpActivity helpActivity = (MyHelpActivity) this.activity;
                int defaultValue = MyHelpActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(helpActivity, "this$0");
                helpActivity.showToast("感谢您的反馈，技术团队将对此进行优化");
                helpActivity.onBackPressed();
                return;
            }
            case 4: {
                NicknameModifyActivity nicknameActivity = (NicknameModifyActivity) this.activity;
                int defaultCode = NicknameModifyActivity.defaultCode;
                Intrinsics.checkNotNullParameter(nicknameActivity, "this$0");
                // Reads the stored user info, replaces only its nickname with the one held by the
                // activity, and writes it back before the screen is finished.
                UserInfoBean userInfo = ViewBindings.getUserInfo();
                userInfo.setNickName(nicknameActivity.nickname);
                ViewBindings.saveUserInfo(userInfo);
                nicknameActivity.finish();
                return;
            }
            // Catches every selector other than 0 to 4, so an out-of-range selector is treated as
            // the question screen's loading flag.
            default: {
                QuestionActivity questionActivity = (QuestionActivity) this.activity;
                Boolean loading = (Boolean) obj;
                int defaultFlag = QuestionActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(questionActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(loading, "it");
                if (loading.booleanValue()) {
                    questionActivity.showLoadingDialog();
                    return;
                } else {
                    questionActivity.dismissLoadingDialog();
                    return;
                }
            }
        }
    }
}
