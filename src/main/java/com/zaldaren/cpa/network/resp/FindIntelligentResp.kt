/*
 * Bundles questions under one question type, with its id and name.
 */
package com.zaldaren.cpa.network.resp

import com.zaldaren.cpa.network.req.QuestionRequestBean

data class FindIntelligentResp(val questionType: Int, val questionTypeName: String, val list: ArrayList<QuestionRequestBean>)
