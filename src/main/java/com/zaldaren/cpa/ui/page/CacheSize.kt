package com.zaldaren.cpa.ui.page

import android.content.Context

/**
 * Size of the files under the app's internal and external cache directories, in the form the
 * settings row shows after clearing ("0.00KB"): KB below 1 MB, then MB, then GB.
 */
fun getCacheSize(context: Context): String {
    // externalCacheDir is null when external storage is unavailable and is then dropped. Only file
    // lengths count, not directory entries.
    val bytes = listOfNotNull(context.cacheDir, context.externalCacheDir)
        .sumOf { dir -> dir.walkTopDown().filter { it.isFile }.sumOf { it.length() } }
    val kb = bytes / 1024.0
    return when {
        // 1536 bytes gives "1.50KB", and 3145728 bytes (3072 KB) gives "3.00MB".
        kb < 1024 -> String.format("%.2fKB", kb)
        kb < 1024 * 1024 -> String.format("%.2fMB", kb / 1024)
        else -> String.format("%.2fGB", kb / 1024 / 1024)
    }
}
