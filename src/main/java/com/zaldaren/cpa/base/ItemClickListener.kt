package com.zaldaren.cpa.base

/**
 * Click on a list row, given by its adapter position.
 */
fun interface ItemClickListener {
    /**
     * As a fun interface, it can be given as a Kotlin lambda.
     */
    fun onItemClick(position: Int)
}
