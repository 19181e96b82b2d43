/*
 * Observer that reacts to a value change according to type. Type 0 ignores the value and, on an
 * AskQuestionActivity, shows a fixed toast and then finishes the activity. Any other type treats
 * the value as a LoginBean, closes the one-login auth screen and hands the bean to
 * LoginActivity.handleLoginResult. The activity passed in must be of the class its type expects,
 * or the cast fails.
 */
package app.listener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.geetest.onelogin.OneLoginHelper;
import com.zaldaren.cpa.bean.LoginBean;
import com.zaldaren.cpa.ui.page.AskQuestionActivity;
import com.zaldaren.cpa.ui.page.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultObserver implements Observer {
    public final int type;
    public final AppCompatActivity activity;

    public ActivityResultObserver(AppCompatActivity appCompatActivity, int type) {
        this.type = type;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onChanged(Object value) {
        int type = this.type;
        AppCompatActivity appCompatActivity = this.activity;
        switch (type) {
            case 0:
                AskQuestionActivity askQuestionActivity = (AskQuestionActivity) appCompatActivity;
                Intrinsics.checkNotNullParameter(askQuestionActivity, "this$0");
                askQuestionActivity.showToast("操作成功");
                askQuestionActivity.finish();
                return;
            default:
                LoginActivity loginActivity = (LoginActivity) appCompatActivity;
                LoginBean loginBean = (LoginBean) value;
                int defaultFlag = LoginActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // The auth screen is dismissed first, so the login result is handled with that
                // screen already closed.
                OneLoginHelper.with().dismissAuthActivity();
                // A null value throws here, so handleLoginResult never receives null.
                Intrinsics.checkNotNullExpressionValue(loginBean, "it");
                loginActivity.handleLoginResult(loginBean);
                return;
        }
    }
}
