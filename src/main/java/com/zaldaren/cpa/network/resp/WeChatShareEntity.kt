package com.zaldaren.cpa.network.resp

/**
 * Answer of app/findScheme: the usual envelope around the business card; msg carries the scheme
 * URL that is opened when the card's tag is "1".
 */
data class WeChatShareEntity(val code: Int, val msg: String, val data: Data)
