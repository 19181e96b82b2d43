package app.ui.handlers;

import android.view.View;

import com.geetest.onelogin.j6_2;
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
        int selectedCount = choiceViewEvents.selectedCount;
        int maxSelect = choiceViewEvents.maxSelect;
        int position = this.position;
        // With maxSelect 2 and two options chosen, tapping a third does nothing, but tapping a
        // chosen one clears it.
        if (selectedCount >= maxSelect) {
            // At the limit only deselection is allowed
            if (choiceViewEvents.options.get(position).isSelect()) {
                choiceViewEvents.options.get(position).setSelect(!choiceViewEvents.options.get(position).isSelect());
                choiceViewEvents.selectedCount--;
                choiceViewEvents.notifyItemChanged(position, 1);
            }
        } else {
            // Below the limit the tap toggles, and the count follows the new state so it stays
            // equal to the number selected.
            choiceViewEvents.options.get(position).setSelect(!choiceViewEvents.options.get(position).isSelect());
            if (choiceViewEvents.options.get(position).isSelect()) {
                choiceViewEvents.selectedCount++;
            } else {
                choiceViewEvents.selectedCount--;
            }
            // Payload 1 requests a partial rebind of this row only.
            choiceViewEvents.notifyItemChanged(position, 1);
        }
        ChoiceViewEvents.AnswerSelectListener answerSelectListener = choiceViewEvents.answerSelectListener;
        if (answerSelectListener != null) {
            // The answer is rebuilt from every option on each tap, so it always reflects the
            // current selection.
            Iterator<SingleQuestionBean> it = choiceViewEvents.options.iterator();
            int index = 0;
            String answer = "";
            while (it.hasNext()) {
                SingleQuestionBean next = it.next();
                int nextIndex = index + 1;
                if (index >= 0) {
                    // Selected options become letters: A, B, C, ...
                    if (next.isSelect()) {
                        // Index 0 gives 'A' (65), index 2 gives 'C'; options 0 and 2 selected
                        // yield "AC". Past 26 options the characters leave the letter range.
                        answer = j6_2.c(answer).append((char) (index + 65)).toString();
                    }
                    index = nextIndex;
                } else {
                    a2.a_2.a1();
                    throw null;
                }
            }
            // Called even when nothing is selected, with an empty string.
            answerSelectListener.onAnswerSelected(answer);
        }
    }
}
