/*
 * Same as PaceSaveReq plus answeredCount; both integer fields default to 3.
 */
package com.zaldaren.cpa.network.req

class PaceSaveReq2(
    //速记ID
    var shorthandCardId: String = "0",

    var type: Int = 3,

    var answeredCount: Int = 3
)
