/*
 * Holds the paging and filter values for a chapter practice request.
 */
package com.zaldaren.cpa.network.req

class PractiseChapterReq (
    var tag: Int = 1,
        var subjectId: Int = 1014,
        var chapterId: Int=0,
        var pageNum: Int = 1,
        var pageSize:Int = 10
)
