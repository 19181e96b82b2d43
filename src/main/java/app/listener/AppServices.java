/*
 * Handles a change notification by reading the stored user info and publishing it as the sticky
 * value of the DataBus channel "UserInfoBean". It then saves that same object again through
 * ViewBindings. The value passed to onChanged is not read.
 */
package app.listener;

import androidx.lifecycle.Observer;

import com.zaldaren.cpa.bean.UserInfoBean;
import com.zaldaren.cpa.ui.page.PersonalEditorActivity;
import com.zaldaren.cpa.utils.DataBus;


import util.ViewBindings;

/**
 * Observer of the edited user: republishes the stored user info and saves it again.
 */
public final class AppServices implements Observer {
    public AppServices() {
    }

    /**
     * Returns everything in the builder, not only the part just added: a builder holding "a" given
     * 3 and 'x' returns "a3x".
     */
    public static String appendIntAndChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static void throwNull(Object target) {
        throw new NullPointerException();
    }

    @Override
    public void onChanged(Object user) {
        int goodId = PersonalEditorActivity.DEFAULT_VALUE;
        UserInfoBean userInfo = ViewBindings.getUserInfo();
        DataBus.getOrCreate("UserInfoBean").setStickyValue(userInfo);
        ViewBindings.saveUserInfo(userInfo);
    }

    public AppServices(int i) {
    }
}
