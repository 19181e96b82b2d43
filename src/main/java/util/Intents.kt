package util

import android.content.Intent
import android.net.Uri

/** Opens this app's page in the app market, to install or update it. */
fun installIntent(): Intent =
    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zaldaren.cpa"))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
