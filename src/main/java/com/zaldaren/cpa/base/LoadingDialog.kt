/*
 * Progress dialog in the loading_dialog style that keeps its text in mMessage. It applies that
 * text, with the app name as title, each time show sets the dialog_loading layout. Showing is
 * skipped unless the context is an Activity that isn't finishing and the dialog isn't already
 * visible. Exceptions in show and dismiss are printed rather than thrown.
 */
package com.zaldaren.cpa.base

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.widget.TextView
import com.zaldaren.cpa.R

class LoadingDialog(val mContext: Context, cancelable: Boolean = true) :
    ProgressDialog(mContext, R.style.loading_dialog) {
    private var mMessage = ""

    init {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
    }

    override fun show() {
        if (mContext is Activity) {
            if (mContext.isFinishing) return
            if (isShowing) return
            try {
                super.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Set after super.show, so the custom layout replaces the default progress content.
            setContentView(R.layout.dialog_loading)

            findViewById<TextView>(R.id.dialog_msg).text = mMessage
            findViewById<TextView>(R.id.dialog_title).text = context.getString(R.string.app_name)
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun refreshTxt(msg: String) {
        val txt = findViewById<TextView>(R.id.dialog_msg)
        txt.text = msg
    }

    /**
     * Only stores the text; a visible dialog changes only through refreshTxt or the next show.
     */
    override fun setMessage(msg: CharSequence) {
        mMessage = msg.toString()
    }

    fun setMessage(msg: String): LoadingDialog {
        mMessage = msg
        return this
    }
}
