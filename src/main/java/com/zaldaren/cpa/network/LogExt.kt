package com.zaldaren.cpa.network

import android.util.Log

/**
 * Writes this text to the debug log under the given tag.
 */
fun String.log(tag: String = "cpa") {
    // The receiver is the message, so "text".log() writes at debug level under the tag "cpa".
    Log.d(tag, this)
}
