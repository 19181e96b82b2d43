/*
 * On tap, runs the question adapter's static multiple-analysis binder on the holder, then flags
 * the question at the stored position as selected.
 */
package analysis.ui;

import android.view.View;

/**
 * 选项点击监听器
 * 调用适配器的解析绑定，并将对应题目标记为已选择。
 */
public final class ItemSelectClickListener implements View.OnClickListener {

    public final QuestionPagerAdapter owner;
    /**
     * Fixed at construction; a later reorder does not update it.
     */
    public final int position;
    public final QuestionPagerAdapter.QuestionViewHolder holder;

    public ItemSelectClickListener(QuestionPagerAdapter adapter, int pos, QuestionPagerAdapter.QuestionViewHolder holder) {
        this.owner = adapter;
        this.position = pos;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        QuestionPagerAdapter.bindMultipleAnalysis(owner, position, holder);

        owner.getQuestionList().get(position).setSelect(true);
    }

}
