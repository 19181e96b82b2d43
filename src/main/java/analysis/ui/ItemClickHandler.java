/*
 * Shares one click handler between two kinds of row, with the meaning of the three stored objects
 * set by kind. Kind 0 forwards an exam list item to its host's detail listener. Any other kind
 * opens a pop-list entry's link in the web page activity and records the click through the
 * fragment's view model. When the entry has no link, it asks the WeChat helper to add the tutor
 * instead.
 */
package analysis.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zaldaren.cpa.bean.ExamListBean;
import com.zaldaren.cpa.bean.PopListBean;
import com.zaldaren.cpa.ui.fragments.QuestionBankFragment;
import com.zaldaren.cpa.ui.page.BaseWebActivity;

import app.data.WeChatHelper;
import app.viewmodel.MainBannerClickCoroutine;
import app.viewmodel.PopListViewModel;

/**
 * 统一点击处理器
 *
 * kind 为 0 时回调考试列表项的点击，其他值处理弹窗项的点击。
 */
public final class ItemClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object source;
    public final Object target;
    public final Object payload;


    /**
     * kind comes last here, but source, target and payload must match the types cast for that kind
     * in onClick, or the cast fails on the first tap.
     */
    public ItemClickHandler(Object source, Object target, Object payload, int kind) {
        this.kind = kind;
        this.source = source;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ErrorBookHost host = (ErrorBookHost) source;
                BaseViewHolder holder = (BaseViewHolder) target;
                ExamListBean item = (ExamListBean) payload;
                // When no listener is set, the tap does nothing.
                ErrorBookHost.OnDetailClickListener l = host.getDetailListener();
                if (l != null) {
                    holder.getLayoutPosition();
                    l.onDetailClick(item);
                }
                break;
            }
            default: {
                PopListBean item = (PopListBean) source;
                QuestionBankFragment fragment = (QuestionBankFragment) target;
                WeChatHelper wxUtil = (WeChatHelper) payload;
                String url = item.getUrl();
                // TextUtils.isEmpty treats both null and an empty string as no link.
                if(!TextUtils.isEmpty(url)) {
                    Intent intent=new Intent(fragment.getContext(), BaseWebActivity.class);
                    intent.putExtra("url",url);
                    intent.putExtra("title",item.getTitle());
                    intent.putExtra("ButtonText",item.getButtonCopywriting());
                    intent.putExtra("id",item.getId());
                    fragment.startActivity(intent);

                    // Runs only when there is a link and only after the page is started; it passes
                    // the entry id and the fragment's tip LiveData to the view model.
                    PopListViewModel mViewModel=fragment.getMViewModel();
                    int id= item.getId();
                    MainBannerClickCoroutine b = new MainBannerClickCoroutine(mViewModel,id,1,null);
                    mViewModel.launch(b, mViewModel.getTipLiveData(), false);
                } else  {
                    // 没有链接时改为添加辅导老师
                    wxUtil.addTutor();
                }
                break;
            }
        }
    }
}
