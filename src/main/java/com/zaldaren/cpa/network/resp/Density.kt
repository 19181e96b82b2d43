/*
 * Pairs a day with a duration in milliseconds and buckets it as zero, under 45 minutes, or longer.
 */
package com.zaldaren.cpa.network.resp

data class Density(
    var day: String,
    var duration: Long
) {
    var today: Int = 0

    // 0 - 无刷题 1 - 作业/刷题时长小于45分钟  2 - 作业/刷题时长大于45分钟
    val type: Int
        get() = when {
            duration == 0L -> 0
            duration < 45 * 60 * 1000 -> 1
            else -> 2
        }
}
