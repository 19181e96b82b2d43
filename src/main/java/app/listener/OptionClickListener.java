/*
 * Click listener shared by two actions, chosen by the constructor that built it. Kind 0, from a
 * question screen, opens AnswerCardActivity through an activity-result launcher with the current
 * question list. Kind 1, from a DetermineAdapter row, moves the single selection to the clicked
 * option and reports the option text to the adapter's listener.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import analysis.ui.QuestionAdapter;
import com.zaldaren.cpa.bean.QuestionBean;
import com.zaldaren.cpa.ui.page.AnswerCardActivity;
import com.zaldaren.cpa.ui.page.QuestionActivity;
import com.zaldaren.cpa.widget.DetermineAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class OptionClickListener implements View.OnClickListener {
    /**
     * Set to 0 or 1 by the constructor used.
     */
    public final int kind;
    /**
     * first and second hold the launcher and QuestionActivity for kind 0, and the adapter and view
     * holder for kind 1. onClick casts them according to kind.
     */
    public final Object first;
    public final Object second;
    /**
     * This is wrongFlag for kind 0 and the clicked adapter position for kind 1.
     */
    public final int number;

    public OptionClickListener(int number, ActivityResultLauncher launcher, QuestionActivity questionActivity) {
        this.kind = 0;
        this.number = number;
        this.first = launcher;
        this.second = questionActivity;
    }

    public OptionClickListener(DetermineAdapter determineAdapter, int position, DetermineAdapter.OptionViewHolder optionViewHolder) {
        this.kind = 1;
        this.first = determineAdapter;
        this.number = position;
        this.second = optionViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int emptyFlag = 0;
        switch (this.kind) {
            case 0:
                ActivityResultLauncher launcher = (ActivityResultLauncher) this.first;
                QuestionActivity questionActivity = (QuestionActivity) this.second;
                int wrongFlag = this.number;
                Intrinsics.checkNotNullParameter(launcher, "$someActivityResultLauncher");
                Intrinsics.checkNotNullParameter(questionActivity, "this$0");
                Intent intent = new Intent(questionActivity, AnswerCardActivity.class);
                // This assumes the pager's adapter is a QuestionAdapter, and any other adapter
                // type throws ClassCastException.
                ArrayList<QuestionBean> arrayList = ((QuestionAdapter) questionActivity.getQuestionView().getViewPager().getAdapter()).getQuestionList();
                // A null or empty list sends the intent with no extras, but the intent is still
                // launched.
                if (arrayList == null || arrayList.isEmpty()) {
                    emptyFlag = 1;
                }
                if (emptyFlag == 0) {
                    intent.putParcelableArrayListExtra("data", arrayList);
                    intent.putExtra("wrongFlag", wrongFlag);
                }
                launcher.launch(intent);
                return;
            default:
                DetermineAdapter determineAdapter = (DetermineAdapter) this.first;
                int position = this.number;
                DetermineAdapter.OptionViewHolder optionViewHolder = (DetermineAdapter.OptionViewHolder) this.second;
                Intrinsics.checkNotNullParameter(determineAdapter, "this$0");
                Intrinsics.checkNotNullParameter(optionViewHolder, "$holder");
                // Clicking the row that is already selected clears and then sets the same item, so
                // it stays selected.
                determineAdapter.getItems().get(determineAdapter.getSelectedPosition()).setSelect(false);
                determineAdapter.getItems().get(position).setSelect(true);
                determineAdapter.notifyItemChanged(position, 1);
                // This runs before setSelectedPosition, so it refreshes the previously selected
                // row. With old 2 and a click on 5, rows 5 and 2 are notified and 5 ends selected.
                // Payload 1 allows a partial rebind.
                determineAdapter.notifyItemChanged(determineAdapter.getSelectedPosition(), 1);
                determineAdapter.setSelectedPosition(position);
                DetermineAdapter.OnChoiceClickListener onChoiceClickListener = determineAdapter.getListener();
                if (onChoiceClickListener != null) {
                    // The listener receives the option's displayed text, not its position.
                    onChoiceClickListener.onOptionChosen(optionViewHolder.getQuestionView().getOption().getText().toString());
                    return;
                }
                return;
        }
    }
}
