// Stand-in for XPopupExt's TimePickerListener (com.lxj.xpopupext, JitPack-only, not served by the
// registry).
package com.lxj.xpopupext.listener;

import android.view.View;

import java.util.Date;

public interface TimePickerListener {
    /** The date picked when the confirm button (view) is tapped. */
    void onTimeConfirm(Date date, View view);
}
