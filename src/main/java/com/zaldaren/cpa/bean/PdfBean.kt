package com.zaldaren.cpa.bean

/**
 * <p>
 * Model 实体类
 * <p>
 */
class PdfBean {
    /**
     * Both fields start as empty strings, so an unset name or url is never null.
     */
    var name = ""
    var url = ""
}
