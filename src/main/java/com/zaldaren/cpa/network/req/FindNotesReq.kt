/*
 * Request filters for finding notes: tag, subject ID and chapter ID.
 */
package com.zaldaren.cpa.network.req

class FindNotesReq(
    var tag: String? = null,

    //科目ID
    var subjectId: Int = 0,

    //章节id
    var chapterId: String? = ""
)
