/*
 * Maps the checked radio button of a three-colour picker to a tinted background on the content
 * view and a colour code stored on the owner: red is 1, yellow is 2 and blue is 3.
 */
package app.ui.handlers;

import android.graphics.Color;
import android.widget.RadioGroup;

public final class ThemeCheckListener implements RadioGroup.OnCheckedChangeListener{

    public final ItemIds owner;

    public ThemeCheckListener(ItemIds itemIds) {
        this.owner = itemIds;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ItemIds itemIds = this.owner;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemIds, "this$0");
        // An id matching none of the three buttons leaves both the background and color
        // unchanged.
        if (checkedId == itemIds.getContentView().getRadioButtonRed().getId()) {
            itemIds.getContentView().setBackgroundColor(Color.parseColor("#FFEDEE"));
            // The numeric code is what the owner keeps of the choice; the hex value only sets the
            // background.
            itemIds.setColor(1);
        } else if (checkedId == itemIds.getContentView().getRadioButtonYellow().getId()) {
            itemIds.getContentView().setBackgroundColor(Color.parseColor("#FFF5E9"));
            itemIds.setColor(2);
        } else if (checkedId == itemIds.getContentView().getRadioButtonBlue().getId()) {
            itemIds.getContentView().setBackgroundColor(Color.parseColor("#EEF2FF"));
            itemIds.setColor(3);
        }
    }
}
