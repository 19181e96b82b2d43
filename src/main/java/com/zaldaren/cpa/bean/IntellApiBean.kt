/*
 * Groups single and multiple counts and fractions, a calculation count and a duration.
 */
package com.zaldaren.cpa.bean

class IntellApiBean {
    var calculateNum = 0
    val duration: Long = 0
    var multFraction = 0
    var multipleNum = 0
    var singFraction = 0
    var singleNum = 0
}
