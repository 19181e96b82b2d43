/*
 * Builds a fixed-width continue/exit dialog on the AppCompat dialog theme for the full-screen web
 * view page. The Builder constructor does all the work: it inflates the layout, attaches it to the
 * dialog and styles and sizes the window. It then looks up the text views, hides the redo option
 * and shows the save-exit one with new text.
 */
package app.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.R;
import com.zaldaren.cpa.ui.page.FullWebViewActivity;

public final class ContinueExitDialog extends Dialog {
    public ContinueExitDialog(FullWebViewActivity activity) {
        super(activity, R.style.Theme_AppCompat_Dialog);
    }

    public static final class Builder {
        public final ContinueExitDialog dialog;
        public final View contentView;
        public final TextView continueText;
        public final TextView redoText;
        public final TextView saveExitText;
        public View.OnClickListener continueListener;
        public View.OnClickListener redoListener;
        public View.OnClickListener saveExitListener;

        public Builder(FullWebViewActivity activity) {
            dialog = new ContinueExitDialog(activity);
            contentView = ((LayoutInflater) activity.getSystemService("layout_inflater"))
                    .inflate(com.zaldaren.cpa.R.layout.dlg_continue, null, false);
            // Layout params of -1 and -2 mean MATCH_PARENT width and WRAP_CONTENT height; the
            // window width set next is what limits the real size.
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(-1, -2));
            dialog.getWindow().setBackgroundDrawableResource(com.zaldaren.cpa.R.drawable.continue_dlg_bg);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Width is fixed at 271 dp converted to pixels for the current screen density. The
            // attributes are read, edited and written back because the change only applies through
            // setAttributes.
            params.width = com.blankj.utilcode.util.SizeUtils.dp2px(271.0F);
            dialog.getWindow().setAttributes(params);
            TextView titleText = (TextView) contentView.findViewById(com.zaldaren.cpa.R.id.tvTitle);
            continueText = (TextView) contentView.findViewById(com.zaldaren.cpa.R.id.tv_continue_to);
            redoText = (TextView) contentView.findViewById(com.zaldaren.cpa.R.id.tv_redo);
            saveExitText = (TextView) contentView.findViewById(com.zaldaren.cpa.R.id.tv_save_exit);
            // Visibility 8 is GONE, so the redo view takes no space, and 0 is VISIBLE for the
            // save-exit view. The title view is looked up but left as the layout defines it.
            redoText.setVisibility(8);
            saveExitText.setText("\u9000\u51FA");
            saveExitText.setVisibility(0);
        }
    }
}
