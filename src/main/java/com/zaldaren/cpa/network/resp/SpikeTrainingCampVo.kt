/*
 * Immutable holder for one training camp entry: display texts, avatar strings, a countdown
 * timestamp and play volume.
 */
package com.zaldaren.cpa.network.resp

data class SpikeTrainingCampVo(
    val avatar: ArrayList<String>,
    val buttonCopywriting: String,
    val copywritingToll: String,
    val countdownTimestamp: Long,
    val imageUrl: String,
    val playVolume: Int,
    val title: String,
    val type: String,
    val url: String
)
