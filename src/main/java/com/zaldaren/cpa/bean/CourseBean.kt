/*
 * Groups a list of Course values under an id, a name and a sort value.
 */
package com.zaldaren.cpa.bean

data class CourseBean(
    val courseList: List<Course>,
    val id: Int,
    val name: String,
    val sort: Int
)
