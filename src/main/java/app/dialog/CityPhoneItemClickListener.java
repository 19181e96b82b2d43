/*
 * Forwards a tapped row of the city phone code list to the dialog's item-click callback, pairing
 * the clicked view with the bean at the same position in the dialog's own list. When no callback
 * is set, the tap does nothing.
 */
package app.dialog;

import android.view.View;

import com.zaldaren.cpa.bean.CityPhoneBean;
import com.zaldaren.cpa.ui.dialog.CityPhoneCodeDlg;

public final class CityPhoneItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final CityPhoneCodeDlg dialog;

    public CityPhoneItemClickListener(CityPhoneCodeDlg dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        CityPhoneCodeDlg.OnCityItemClickListener listener = dialog.getMBottomItemClick();
        if (listener != null) {
            Object bean = dialog.getBeans().get(position);
            listener.onItemClick(view, (CityPhoneBean) bean);
        }
    }
}
