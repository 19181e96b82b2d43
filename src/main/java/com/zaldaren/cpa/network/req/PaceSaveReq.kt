/*
 * Request naming a shorthand card by string ID, with a type defaulting to 3.
 */
package com.zaldaren.cpa.network.req

class PaceSaveReq(
    //速记ID
    var shorthandCardId: String = "0",

    var type: Int = 3
)
