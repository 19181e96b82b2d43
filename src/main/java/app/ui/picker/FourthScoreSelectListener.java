package app.ui.picker;

import com.lxj.xpopupext.popup.ScorePickerPopup;

import listener.OnIndexSelectListener;

/**
 * Same as the first listener, but it writes the tenths digit.
 */
public final class FourthScoreSelectListener implements OnIndexSelectListener{
    public final ScorePickerPopup popup;

    public FourthScoreSelectListener(ScorePickerPopup popup) {this.popup = popup;}

    @Override
    public final void onIndexSelected(int index) {
        //index是选择的下标
        popup.tenths = Double.parseDouble(popup.digits.get(index));
        //更新总分数
        popup.getItemAllDouble();
    }
}
