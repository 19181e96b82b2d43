/*
 * Lists models in a BaseQuickAdapter row layout, showing each model's name and a selection mark.
 */
package analysis.ui;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zaldaren.cpa.R;
import com.zaldaren.cpa.bean.ModelBeanDto;

import java.util.ArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 模型选择适配器
 */
public final class ModelSelectAdapter extends BaseQuickAdapter<ModelBeanDto, BaseViewHolder> {
    public ModelSelectAdapter(ArrayList<ModelBeanDto> modelList) {
        super(R.layout.item_model_sel, modelList);
    }

    @Override
    public final void convert(BaseViewHolder holder, ModelBeanDto o) {
        ModelBeanDto item = (ModelBeanDto) o;
        holder.setText(R.id.tv_model_name, item.getName());
        // The mark shows only when selFlag is exactly 1; 0 or any other value hides it.
        holder.setVisible(R.id.iv_sel, item.getSelFlag() == 1);
    }
}
