/*
 * Handles clicks on rows of the note and analysis lists, with each constructor fixing its own
 * kind. Kind 0 marks a note row selected in SubjectiveNoteAdapter and opens that note, or a blank
 * note when there is no content. Kind 1 builds an AskQuestionDto from the clicked analysis item
 * and starts AskQuestionActivity from the row's context.
 */
package analysis.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zaldaren.cpa.bean.AnalysisBean;
import com.zaldaren.cpa.bean.AskQuestionDto;
import com.zaldaren.cpa.network.resp.TQuestionNotes;
import com.zaldaren.cpa.ui.page.AskQuestionActivity;

import app.ui.handlers.ItemIds;

import kotlin.Lazy;

import java.util.ArrayList;

public final class ItemClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object payload;
    public final int position;
    /**
     * 0 from the SubjectiveNoteAdapter constructor and 1 from the view-holder constructor.
     */
    public final int kind;

    public ItemClickListener(SubjectiveNoteAdapter noteEditor, int position, TQuestionNotes tQuestionNotes) {
        this.kind = 0;
        this.owner = noteEditor;
        this.position = position;
        this.payload = tQuestionNotes;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                SubjectiveNoteAdapter noteEditor = (SubjectiveNoteAdapter) owner;
                TQuestionNotes tQuestionNotes = (TQuestionNotes) payload;
                noteEditor.setSelectedPosition(position);
                // A null payload gives null content, so it goes to the blank-note branch.
                String content = tQuestionNotes != null ? tQuestionNotes.getContent() : null;
                // The ItemIds helper is held behind a Lazy and is created by its first getValue
                // call.
                Lazy itemIdsLazy = noteEditor.getItemIdsLazy();
                if (content != null) {
                    ((ItemIds) itemIdsLazy.getValue()).showNote(tQuestionNotes.getType(), tQuestionNotes.getId(), tQuestionNotes.getContent());
                    return;
                } else {
                    ((ItemIds) itemIdsLazy.getValue()).showWithColor(1, "");
                    return;
                }
            default:
                AnalysisAdapter.AnalysisViewHolder holder = (AnalysisAdapter.AnalysisViewHolder) owner;
                AnalysisAdapter analysisAdapter = (AnalysisAdapter) payload;
                // The row's own context starts the new screen, so it opens from whatever hosts the
                // list.
                Context mContext = holder.itemView.getContext();
                Intent intent = new Intent(holder.itemView.getContext(), (Class<?>) AskQuestionActivity.class);
                ArrayList<AnalysisBean> arrayList = analysisAdapter.getItems();
                Object item = arrayList.get(position);
                AnalysisBean analysisBean = (AnalysisBean) item;
                // The key point appears twice in the dto: first with a leading "#", last as is. A
                // key point "Tax" gives "#Tax" and "Tax". Source id, subject id and tag are passed
                // as strings.
                intent.putExtra("mAskQuestionDto", new AskQuestionDto("#" + analysisBean.getKeyPoint(), analysisBean.getContent(), String.valueOf(analysisBean.getSourceId()), String.valueOf(analysisBean.getSubjectId()), String.valueOf(analysisBean.getTag()), analysisBean.getKeyPoint()));
                mContext.startActivity(intent);
                return;
        }
    }

    /**
     * Sets kind 1; the holder and adapter are stored in the generic owner and payload fields.
     */
    public ItemClickListener(AnalysisAdapter.AnalysisViewHolder analysisViewHolder, AnalysisAdapter analysisAdapter, int position) {
        this.kind = 1;
        this.owner = analysisViewHolder;
        this.payload = analysisAdapter;
        this.position = position;
    }
}
