/*
 * Click listener whose onClick does nothing, used as the dialog's continue action in
 * FullWebViewActivity.
 */
package com.zaldaren.cpa.ui.page;

import android.view.View;

public final class NoOpClickListenerTwo implements View.OnClickListener {

   @Override
   public final void onClick(View v) {
   }
}
