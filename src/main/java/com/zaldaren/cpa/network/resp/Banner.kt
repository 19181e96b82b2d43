/*
 * Holds one banner's text, image URL, type, link URL and id.
 */
package com.zaldaren.cpa.network.resp

data class Banner(
    val buttonCopywriting: String,
    val imageUrl: String,
    val title: String,
    val type: String,
    val url: String,
    val id: Int
)
