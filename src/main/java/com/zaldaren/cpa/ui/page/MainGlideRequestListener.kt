/*
 * Listens to the image load for the main activity's advertising dialog. Whether the load fails or
 * succeeds, it shows the dialog's quit control so the dialog can be closed.
 */
package com.zaldaren.cpa.ui.page

import android.graphics.drawable.Drawable
import android.view.View

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class MainGlideRequestListener(private val activity: MainActivity) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        activity.advertisingDialog.dialogView.quit.visibility = View.VISIBLE
        // Returning false lets Glide go on with its own handling, such as setting the error
        // drawable on the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any?,
        target: Target<Drawable>,
        dataSource: DataSource?,
        isFirstResource: Boolean,
    ): Boolean {

        activity.advertisingDialog.dialogView.quit.visibility = View.VISIBLE
        return false
    }

}
