/*
 * Categories that QuestionBean.getType maps its numeric type codes onto.
 */
package com.zaldaren.cpa.bean

enum class QuestionType {
    SINGLE,
    MULTIPLE,
    SUBJECTIVE,
    CALCULATION,
    DETERMINE,
    CASE
}
