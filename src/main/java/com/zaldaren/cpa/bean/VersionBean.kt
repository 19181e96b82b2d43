/*
 * Immutable pair of a download string and a version name.
 */
package com.zaldaren.cpa.bean

data class VersionBean(val download: String, val versionName: String)
