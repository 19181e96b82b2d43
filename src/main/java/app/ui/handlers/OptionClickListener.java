/*
 * Toggles one answer option in a choice list on click, keeping a running selected count capped by
 * getListSize, then reports the selected options as a string of letters to the answer listener.
 * The listener holds the adapter and its row position; options are read through getOptions, and
 * each changed row is refreshed with notifyItemChanged using payload 1.
 */
package app.ui.handlers;

import android.view.View;

import com.zaldaren.cpa.bean.SingleQuestionBean;
import com.zaldaren.cpa.widget.ChoiceViewEvents;

import java.util.Iterator;

public final class OptionClickListener implements View.OnClickListener{

    public final ChoiceViewEvents adapter;
    public final int position;

    public OptionClickListener(ChoiceViewEvents choiceViewEvents, int position) {
        this.adapter = choiceViewEvents;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ChoiceViewEvents choiceViewEvents = this.adapter;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(choiceViewEvents, "this$0");
        // The count is the adapter's stored tally, not recounted from the options, so it stays
        // correct only while it moves in step with each isSelect flag.
        int selectedCount = choiceViewEvents.getSelectedCount();
        int maxSelect = choiceViewEvents.getListSize();
        int position = this.position;
        // E.g. limit 2 with two chosen: clicking a chosen option clears it and drops the count to
        // 1, clicking an unchosen one changes nothing, and the listener is still called either
        // way.
        if (selectedCount >= maxSelect) {
            // At the limit only deselection is allowed
            if (choiceViewEvents.getOptions().get(position).isSelect()) {
                choiceViewEvents.getOptions().get(position).setSelect(!choiceViewEvents.getOptions().get(position).isSelect());
                choiceViewEvents.setSelectedCount(choiceViewEvents.getSelectedCount() - 1);
                choiceViewEvents.notifyItemChanged(position, 1);
            }
        } else {
            // Below the limit the click flips the option, and the count moves up or down to match
            // its new state.
            choiceViewEvents.getOptions().get(position).setSelect(!choiceViewEvents.getOptions().get(position).isSelect());
            if (choiceViewEvents.getOptions().get(position).isSelect()) {
                choiceViewEvents.setSelectedCount(choiceViewEvents.getSelectedCount() + 1);
            } else {
                choiceViewEvents.setSelectedCount(choiceViewEvents.getSelectedCount() - 1);
            }
            choiceViewEvents.notifyItemChanged(position, 1);
        }
        ChoiceViewEvents.AnswerSelectListener answerSelectListener = choiceViewEvents.getListener();
        if (answerSelectListener != null) {
            Iterator<SingleQuestionBean> it = choiceViewEvents.getOptions().iterator();
            int index = 0;
            // The string is rebuilt from all options on every click, so letters follow option
            // order; e.g. first and third chosen give "AC".
            String answer = "";
            while (it.hasNext()) {
                SingleQuestionBean next = it.next();
                int nextIndex = index + 1;
                // index only goes negative through int overflow, which throws instead of producing
                // a bad letter.
                if (index >= 0) {
                    // Selected options become letters: A, B, C, ...
                    if (next.isSelect()) {
                        // 65 is the code of 'A', so index 2 appends 'C'.
                        answer = new StringBuilder(answer).append((char) (index + 65)).toString();
                    }
                    index = nextIndex;
                } else {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
            answerSelectListener.onOptionClick(answer);
        }
    }
}
