/*
 * applyDate parses the text returned by popup.F.b() with the shared DateFormats.dateFormat and
 * passes the resulting Date to popup.t.b; when parsing fails, the ParseException is printed and
 * nothing is passed.
 */
package app.ui.picker;

import com.lxj.xpopupext.popup.TimePickerPopup;

import java.text.ParseException;
import java.util.Date;

import callback.PickerCallback;
import format.DateFormats;

public final class PickerDateApplier implements PickerCallback{
    public final TimePickerPopup popup;

    public PickerDateApplier(TimePickerPopup popup) {this.popup = popup;}

    @Override
    public final void applyDate() {
        try {
            Date dateNew = DateFormats.dateFormat.parse(popup.F.b());
            popup.t.b(dateNew);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
