package app.ui.picker;

import com.lxj.xpopupext.popup.ScorePickerPopup;

import listener.OnIndexSelectListener;

/**
 * Same as the first listener, but it writes the ones digit.
 */
public final class ThirdScoreSelectListener implements OnIndexSelectListener{
    public final ScorePickerPopup popup;

    public ThirdScoreSelectListener(ScorePickerPopup popup) {this.popup = popup;}

    @Override
    public final void onIndexSelected(int index) {
        //index是选择的下标
        popup.ones = Double.parseDouble(popup.digits.get(index));
        //更新总分数
        popup.getItemAllDouble();
    }
}
