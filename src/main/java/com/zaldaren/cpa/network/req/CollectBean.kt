/*
 * Holds a collect tag number together with a question id.
 */
package com.zaldaren.cpa.network.req

data class CollectBean (val tag:Int, val questionId:String)
