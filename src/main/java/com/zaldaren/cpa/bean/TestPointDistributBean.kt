/*
 * Immutable data holder for one question record, pairing question and analysis text with numeric
 * exam, title and type identifiers and a type name.
 */
package com.zaldaren.cpa.bean

data class TestPointDistributBean(val analyzeTexts: String,
                                  val examId: Int,
                                  val examName: Int,
                                  val id: Int,
                                  val qid: Int,
                                  val question: String,
                                  val titleId: Int,
                                  val typeId: Int,
                                  val typeName: String)
