/*
 * Handles a click on an adapter row, where the adapter and row position are captured when the row
 * is bound. Kind 0 forwards the item's stored position to an answer card's listener. Kind 1
 * selects the row in an analysis adapter and opens its note, or a blank note. Any other kind
 * forwards the item's id to an AnswerCardData listener.
 */
package analysis.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldaren.cpa.bean.AnalysisBean;

import app.ui.handlers.ItemIds;

import kotlin.Lazy;

import java.util.ArrayList;

public final class AdapterClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final int position;
    /**
     * Must match the adapter's type, since each branch casts the adapter to the class it needs.
     */
    public final int kind;

    public AdapterClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        RecyclerView.Adapter adapter = this.adapter;
        switch (kind) {
            case 0:
                AnswerCardAdapter answerCardAdapter = (AnswerCardAdapter) adapter;
                AnswerCardAdapter.OnItemClickListener onItemClickListener = answerCardAdapter.listener;
                if (onItemClickListener != null) {
                    // The listener gets the position stored in the item, not the row index.
                    onItemClickListener.onItemClick(answerCardAdapter.getItems().get(position).getPosition());
                    return;
                }
                return;
            case 1:
                AnalysisAdapter analysisAdapter = (AnalysisAdapter) adapter;
                // The row is marked selected before the note panel is opened.
                analysisAdapter.setSelectedPosition(position);
                ArrayList<AnalysisBean> items = analysisAdapter.getItems();
                String note = items.get(position).getNote();
                ItemIds itemIds = analysisAdapter.getVideoHelper();
                // A non-null note is shown with its importance as an int, its id and its text; a
                // null note opens a blank one through showWithColor(1, "").
                if (note != null) {
                    AnalysisBean analysisBean = items.get(position);
                    itemIds.showNote(analysisBean.getNotImportance().intValue(), analysisBean.getNoteId(), analysisBean.getNote());
                    return;
                } else {
                    itemIds.showWithColor(1, "");
                    return;
                }
            default:
                AnswerCardData answerCardData = (AnswerCardData) adapter;
                AnswerCardData.AnswerClickListener answerClickListener = answerCardData.listener;
                if (answerClickListener != null) {
                    // Forwards the clicked item's id; with no listener set the click does nothing.
                    answerClickListener.onAnswerClick(answerCardData.items.get(position).id);
                    return;
                }
                return;
        }
    }
}
