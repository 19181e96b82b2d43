/*
 * Creates the exit confirmation dialog through a fluent Builder. The constructor inflates the
 * layout, attaches it and finds the tips, content, cancel and confirm text views. The setters fill
 * the texts or store listeners and return the builder for chaining. build() then attaches click
 * handlers to the cancel and confirm views, each given the builder itself and an index, and
 * returns the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.R;

import analysis.ui.ActivityClickListener;
import analysis.ui.ClickDispatcher2;

public final class ExitConfirmDialog extends Dialog {
    public ExitConfirmDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Dialog);
    }

    public static final class Builder {
        public final ExitConfirmDialog dialog;
        public final View contentView;
        public final TextView tipsText;
        public final TextView contentText;
        public final TextView cancelText;
        public final TextView confirmText;
        public View.OnClickListener cancelListener;
        public View.OnClickListener confirmListener;

        public Builder(Context context) {
            dialog = new ExitConfirmDialog(context);
            contentView = ((LayoutInflater) context.getSystemService("layout_inflater"))
                    .inflate(com.zaldaren.cpa.R.layout.dlg_exit, null, false);
            // The view is added here with full width and wrapped height, and build() later sets
            // the same view again as the content view.
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(-1, -2));
            dialog.getWindow().setBackgroundDrawableResource(com.zaldaren.cpa.R.drawable.bg_white_all_20dp);
            tipsText = (TextView) contentView.findViewById(com.zaldaren.cpa.R.id.tvSupportTips);
            contentText = (TextView) contentView.findViewById(com.zaldaren.cpa.R.id.tv_content);
            cancelText = (TextView) contentView.findViewById(com.zaldaren.cpa.R.id.shapeTvQx);
            confirmText = (TextView) contentView.findViewById(com.zaldaren.cpa.R.id.shapeTvZc);
        }

        /**
         * Text setters write straight into the views, so they take effect at once whether called
         * before or after build().
         */
        public final Builder setTipsText(CharSequence text) {
            tipsText.setText(text);
            return this;
        }

        public final Builder setContentText(CharSequence text) {
            contentText.setText(text);
            return this;
        }

        /**
         * Listeners are only stored in the builder; the builder itself is what build() passes to
         * the button handlers.
         */
        public final Builder setCancelListener(View.OnClickListener listener) {
            cancelListener = listener;
            return this;
        }

        public final Builder setConfirmListener(View.OnClickListener listener) {
            confirmListener = listener;
            return this;
        }

        public final ExitConfirmDialog build() {
            // The cancel view gets index 1 and the confirm view index 2, and each handler receives
            // this builder.
            cancelText.setOnClickListener(new ClickDispatcher2(this, 1));
            confirmText.setOnClickListener(new ActivityClickListener(this, 2));
            dialog.setContentView(contentView);
            // Both a back press and a touch outside the window cancel the dialog.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
