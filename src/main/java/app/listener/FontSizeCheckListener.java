/*
 * Saves a FontSizeBean under "fontSize" in MMKV "base" for whichever of four radio buttons is
 * checked. Any other id stores nothing.
 */
package app.listener;

import android.widget.RadioGroup;

import com.zaldaren.cpa.R;
import com.zaldaren.cpa.bean.FontSizeBean;
import com.zaldaren.cpa.ui.page.ProblemSettingActivity;
import com.tencent.mmkv.MMKV;

public final class FontSizeCheckListener implements RadioGroup.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int i2 = ProblemSettingActivity.DEFAULT_VALUE;
        switch (i) {
            case R.id.radio_button_1:
                // Buttons 1 to 4 run from largest to smallest. Each pairs a label with two sizes 2
                // apart, and each step down lowers both sizes by 2: button 2 stores 16 and 18,
                // button 3 stores 14 and 16.
                FontSizeBean fontSizeBean = new FontSizeBean("超大", 18.0f, 20.0f);
                MMKV.mmkvWithID("base").encode("fontSize", fontSizeBean);
                return;
            case R.id.radio_button_2:
                FontSizeBean fontSizeBean2 = new FontSizeBean("大", 16.0f, 18.0f);
                MMKV.mmkvWithID("base").encode("fontSize", fontSizeBean2);
                return;
            case R.id.radio_button_3:
                FontSizeBean fontSizeBean3 = new FontSizeBean("中", 14.0f, 16.0f);
                MMKV.mmkvWithID("base").encode("fontSize", fontSizeBean3);
                return;
            case R.id.radio_button_4:
                FontSizeBean fontSizeBean4 = new FontSizeBean("小", 12.0f, 14.0f);
                MMKV.mmkvWithID("base").encode("fontSize", fontSizeBean4);
                return;
            default:
                return;
        }
    }
}
