/*
 * Builds a model picker dialog. The Builder loads the list of home models, marks the entry whose
 * index equals the current model id as selected, shows the list in a RecyclerView through
 * ModelSelectAdapter and sizes the window. Tapping a row closes the dialog and then reports the
 * view, position and chosen model to the builder's listener field. The listener is read at tap
 * time, so it may be assigned after the constructor returns or left null.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.R;
import com.zaldaren.cpa.bean.ModelBeanDto;

import java.util.ArrayList;

import app.data.TextFormatUtils;
import analysis.ui.ModelSelectAdapter;

public final class ModelSelectDialog extends Dialog {
    public ModelSelectDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Dialog);
    }

    public static final class Builder {
        public final ModelSelectDialog dialog;
        public final View rootView;
        public final RecyclerView modelRecycler;
        public ModelSelectListener listener;

        public Builder(Context context, int currentModelId) {
            dialog = new ModelSelectDialog(context);
            rootView = ((LayoutInflater) context.getSystemService("layout_inflater"))
                    .inflate(com.zaldaren.cpa.R.layout.dlg_model_sel, null, false);
            modelRecycler = (RecyclerView) rootView.findViewById(com.zaldaren.cpa.R.id.rv_model_sel);
            ArrayList<ModelBeanDto> models = TextFormatUtils.INSTANCE.buildHomeModels();
            for (int i = 0; i < models.size(); i++) {
                ModelBeanDto dto = models.get(i);
                // The current id is compared with the list index, so it must be a position in
                // buildHomeModels' order. With id 2, only the third entry gets flag 1 and all
                // others get 0; an id outside the range leaves every entry at 0.
                if (i == currentModelId) {
                    dto.setSelFlag(1);
                } else {
                    dto.setSelFlag(0);
                }
            }
            ModelSelectAdapter adapter = new ModelSelectAdapter(models);
            adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> itemAdapter, View view, int position) {
                    // Dismisses first and then calls the listener if one is set, so a tap always
                    // closes the picker even with no listener.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onModelSelected(view, position, (ModelBeanDto) adapter.getData().get(position));
                    }
                }
            });
            modelRecycler.setAdapter(adapter);
            dialog.addContentView(rootView, new ViewGroup.LayoutParams(-1, -2));
            dialog.getWindow().setBackgroundDrawableResource(com.zaldaren.cpa.R.drawable.bg_white_all_20dp);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Window width is fixed at 280 dp converted to pixels, while the height stays wrapped
            // to the list.
            params.width = com.blankj.utilcode.util.SizeUtils.dp2px(280.0F);
            dialog.getWindow().setAttributes(params);
        }
    }

    /**
     * Callback receiving the tapped row view, its position and the model bean at that position.
     */
    public interface ModelSelectListener {
        void onModelSelected(View view, int position, ModelBeanDto dto);
    }
}
