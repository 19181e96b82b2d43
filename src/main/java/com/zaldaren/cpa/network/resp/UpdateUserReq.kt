/*
 * Mutable holder for a nickName and avatar, each assignable after construction.
 */
package com.zaldaren.cpa.network.resp

class UpdateUserReq {
    var nickName = ""
    var avatar = ""
}
