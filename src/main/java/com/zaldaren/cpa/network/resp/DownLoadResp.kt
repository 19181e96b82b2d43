/*
 * Names a downloadable item and the url it is fetched from.
 */
package com.zaldaren.cpa.network.resp

data class DownLoadResp(val name: String, val url: String)
