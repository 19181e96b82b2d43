/*
 * Mutable holder for an FxBean list plus totals and averages, all starting at zero or empty.
 */
package com.zaldaren.cpa.bean

class ApiExamDataBean {
    var list = arrayListOf<FxBean>()
    var total = 0
    var timeAgv = 0L
    var passesNumber = 0
    var fractionAgv = 0.0
}
