/*
 * Mutable id, name and type strings, each starting as an empty string.
 */
package com.zaldaren.cpa.bean

class CategoryGetListBean {
    var id: String = ""
    var name: String = ""
    var type: String = ""
}
