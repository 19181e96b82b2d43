/*
 * Handles a tap on the image picker's add slot by asking for permission to read and write external
 * storage, then hands the outcome to a callback tied to the question-asking activity.
 */
package analysis.ui;

import android.content.Context;
import android.view.View;

import app.callback.ListenerDispatcher;
import app.listener.AskQuestionPermissionCallback;
import com.zaldaren.cpa.ui.page.AskQuestionActivity;
import com.hjq.permissions.XXPermissions;

/**
 * 存储权限申请点击监听器
 */
public final class StoragePermissionClickListener implements View.OnClickListener {

    public final ImagePickerAdapter owner;

    public StoragePermissionClickListener(ImagePickerAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Requires the adapter's host to be a ListenerDispatcher whose target is an
        // AskQuestionActivity; anything else throws ClassCastException on the tap.
        AskQuestionActivity activity = (AskQuestionActivity) ((ListenerDispatcher) owner.host).target;
        Context mContext = activity.getMContext();
        XXPermissions requester = XXPermissions.with(mContext);
        requester.permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        requester.request(new AskQuestionPermissionCallback(activity));
    }

}
