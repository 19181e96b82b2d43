package app.ui.picker;

import com.lxj.xpopupext.popup.ScorePickerPopup;

import listener.OnIndexSelectListener;

/**
 * Updates the hundreds digit from the label chosen in popup.digits.
 */
public final class FirstScoreSelectListener implements OnIndexSelectListener{
    public final ScorePickerPopup popup;

    public FirstScoreSelectListener(ScorePickerPopup popup) {this.popup = popup;}

    @Override
    public final void onIndexSelected(int index) {
        //index是选择的下标
        popup.hundreds = Double.parseDouble(popup.digits.get(index));
        //更新总分数
        popup.getItemAllDouble();
    }
}
