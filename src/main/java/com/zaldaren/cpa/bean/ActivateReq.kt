/*
 * Request body holding the device identifiers imei and oaid, both defaulting to empty.
 */
package com.zaldaren.cpa.bean

class ActivateReq {
    /**
     * 设备码
     */
    var imei: String = ""

    var oaid: String = ""

}
