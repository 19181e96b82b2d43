/*
 * Builds a fixed-width question dialog with a title and continue and redo actions. The Builder
 * constructor inflates the layout, attaches it, styles the window and finds the three text views.
 * build() then attaches click handlers to the continue and redo views, passing each the builder
 * and an index. It returns the dialog set to close on a back press or an outside touch.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.R;

import app.ui.click.IndexedClickListener;
import analysis.ui.ClickDispatcher;

public final class TakeQuestionDialog extends Dialog {
    public TakeQuestionDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Dialog);
    }

    public static final class Builder {
        public final TakeQuestionDialog dialog;
        public final View contentView;
        public final TextView titleText;
        public final TextView continueText;
        public final TextView redoText;
        public View.OnClickListener continueListener;
        public View.OnClickListener redoListener;

        public Builder(Context context) {
            dialog = new TakeQuestionDialog(context);
            contentView = ((LayoutInflater) context.getSystemService("layout_inflater"))
                    .inflate(com.zaldaren.cpa.R.layout.dlg_take_question, null, false);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(-1, -2));
            dialog.getWindow().setBackgroundDrawableResource(com.zaldaren.cpa.R.drawable.continue_dlg_bg);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // 271 dp converted to pixels for this screen; the attributes are read, edited and
            // written back because only setAttributes applies them.
            params.width = com.blankj.utilcode.util.SizeUtils.dp2px(271.0F);
            dialog.getWindow().setAttributes(params);
            titleText = (TextView) contentView.findViewById(com.zaldaren.cpa.R.id.tvTitle);
            continueText = (TextView) contentView.findViewById(com.zaldaren.cpa.R.id.tv_continue_to);
            redoText = (TextView) contentView.findViewById(com.zaldaren.cpa.R.id.tv_redo);
        }

        public final TakeQuestionDialog build() {
            // Continue gets index 2 and redo gets index 3, and both handlers receive this builder
            // rather than the dialog.
            continueText.setOnClickListener(new IndexedClickListener(this, 2));
            redoText.setOnClickListener(new ClickDispatcher(this, 3));
            // The content view, already added in the constructor, is set again as the dialog's
            // content.
            dialog.setContentView(contentView);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
