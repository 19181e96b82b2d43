/*
 * Mutable holder of a query id, name and sel value, both defaulting to empty strings and zero; as
 * a plain class, equality is by identity.
 */
package com.zaldaren.cpa.bean

class TopBean {
    constructor() : this("", "", 0)

    constructor(
        queryId: String = "",
        name: String = "",
        sel: Int = 0
    ) {
        this.queryId = queryId
        this.name = name
        this.sel = sel
    }

    var queryId: String = ""
    var name: String = ""
    var sel = 0
}
