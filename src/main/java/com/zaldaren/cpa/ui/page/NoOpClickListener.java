/*
 * Click listener whose onClick does nothing, used as the dialog's redo action in
 * FullWebViewActivity.
 */
package com.zaldaren.cpa.ui.page;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

   @Override
   public final void onClick(View v) {
   }
}
