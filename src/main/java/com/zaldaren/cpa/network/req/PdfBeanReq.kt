/*
 * Request pairing an integer tag, default 1, with a list of integers.
 */
package com.zaldaren.cpa.network.req

class PdfBeanReq(
    var tag: Int = 1,
    var list: ArrayList<Int>
)
