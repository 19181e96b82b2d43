/*
 * Click handler for the login screen, chosen by index: 0 submits a phone login with the typed
 * number and verification code and then closes the login dialog, and any other index asks the
 * presenter to add a tutor.
 */
package app.listener;

import android.view.View;

import com.zaldaren.cpa.ui.page.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginClickListener2 implements View.OnClickListener {
    public final int index;
    public final LoginActivity activity;

    public LoginClickListener2(LoginActivity loginActivity, int index) {
        this.index = index;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        LoginActivity loginActivity = this.activity;
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // Both fields are read as entered, with no trimming or empty check here, so empty
                // text is passed on unchanged.
                loginActivity.getViewModel().phoneLogin(loginActivity.getLoginView().getPhoneLoginText().getText().toString(),
                        loginActivity.getLoginView().getVerificationCode().getText().toString());
                // The dialog is dismissed once phoneLogin returns, whatever that call does.
                loginActivity.getLoginDialog().dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                loginActivity.getPresenter().addTutor();
                return;
        }
    }
}
