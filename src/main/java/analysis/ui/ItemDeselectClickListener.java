/*
 * On tap, runs the question adapter's static single-analysis binder on the given holder, then
 * flags the question at the stored position as selected.
 */
package analysis.ui;

import android.view.View;

/**
 * 选项点击监听器
 * 调用适配器的另一种解析绑定，并将对应题目标记为已选择。
 */
public final class ItemDeselectClickListener implements View.OnClickListener {

    public final QuestionPagerAdapter owner;
    /**
     * Fixed when the listener is built, not read from the holder at tap time.
     */
    public final int position;
    public final QuestionPagerAdapter.QuestionViewHolder holder;

    public ItemDeselectClickListener(QuestionPagerAdapter adapter, int pos, QuestionPagerAdapter.QuestionViewHolder holder) {
        this.owner = adapter;
        this.position = pos;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        QuestionPagerAdapter.bindSingleAnalysis(owner, position, holder);

        owner.getQuestionList().get(position).setSelect(true);
    }
}
