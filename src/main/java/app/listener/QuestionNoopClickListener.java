package app.listener;

import android.view.View;

import com.zaldaren.cpa.ui.page.QuestionActivity;

/**
 * Click handler that does nothing whatever its kind.
 */
public final class QuestionNoopClickListener implements View.OnClickListener {
    public final int kind;

    public QuestionNoopClickListener(int kind) {
        this.kind = kind;
    }

    // Every variant only touches the activity's static field and otherwise ignores the click
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                int defaultFlag = QuestionActivity.DEFAULT_FLAG;
                return;
            }
            case 1: {
                int defaultFlag = QuestionActivity.DEFAULT_FLAG;
                return;
            }
            default: {
                int defaultFlag = QuestionActivity.DEFAULT_FLAG;
                return;
            }
        }
    }
}
