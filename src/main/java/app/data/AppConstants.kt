package app.data

import com.zaldaren.cpa.bean.TopBean

/**
 * App-wide constants: the three question banks (CPA, 中级 = intermediate, 其他 = other), their
 * subjects (subject id = "modelType" in the screens), tag defaults and build settings.
 * Intermediate subjects are practised with tag 8 and only have chapters; CPA subjects have
 * 考点/章节/高频考点/先行班 pages and past papers.
 */
object AppConstants {

    /** "release" picks the real API base URL in RetrofitManager. */
    @JvmField
    var buildType = "release"

    /** Set by App.onCreate. */
    @JvmField
    var environmental = ""

    /** Base URL of another server (system property `cpa.server`, e.g. http://127.0.0.1:8080/); when set it wins over buildType. */
    val serverUrl: String?
        get() = System.getProperty("cpa.server")

    /** Fallback practice tag: 2 = chapter practice. */
    const val DEFAULT_TAG = 2

    /**
     * DEFAULT_TAG as text, for callers that pass the tag as a string.
     */
    @JvmField
    val defaultParentTag = "2"

    /** WeChat customer-service link opened from the course list. */
    const val DEFAULT_SERVICE_ACCOUNT = "https://work.weixin.qq.com/kfid/kfc0000000000000000"

    /** SPUtils key: the course list asks the caller to open today's study task. */
    const val IS_CLICK_TODAY_STUDY = "is_click_today_study"

    /** Course details are shown (otherwise the user is sent to WeChat). */
    @JvmField
    var PROFILE_CONTENT_SHOW_FLAG = true

    // ---- CPA bank (注会): name -> subject id, in tab order
    private val cpaSubjects = linkedMapOf(
        "会计" to 1014, "审计" to 1010, "经济法" to 1012, "税法" to 1011, "财管" to 1013, "战略" to 1015
    )

    // ---- intermediate bank (中级), tag 8
    private val intermediateSubjects = linkedMapOf("中级会计实务" to 1016, "中级经济法" to 1017, "中级财务管理" to 1018)

    // ---- other bank (其他题库)
    private val otherSubjects = linkedMapOf("初级会计实务" to 1019, "经济法基础" to 1020)

    /** Short names as the past-paper titles of SimulationYearsActivity spell them ("会计-中级实务", "经济法-…", "财物-…"). */
    private val intermediateShortNames = linkedMapOf(1016 to "会计", 1017 to "经济法", 1018 to "财物")

    /** Top selector of the home and bank tabs: queryId "" CPA, "2" intermediate, "3" other. */
    @JvmField
    val topList = arrayListOf(TopBean("", "CPA题库", 1), TopBean("2", "中级题库", 0), TopBean("3", "其他题库", 0))

    /**
     * The same list object as topList, not a copy; a change made through either name shows in
     * both.
     */
    @JvmField
    val topBeans = topList

    /** Tabs of the CPA bank, the Q&A screens and the past-paper subject tabs. */
    @JvmField
    val tabTitles = ArrayList(cpaSubjects.keys)

    /**
     * A separate copy of the CPA names from tabTitles; both follow the map's insertion order.
     */
    @JvmField
    val tabNames = ArrayList(cpaSubjects.keys)

    /**
     * modelTypeMap through subjectIds are one map object, in tab order from 会计 1014 to 战略 1015.
     */
    @JvmField
    val modelTypeMap: Map<String, Int> = cpaSubjects

    @JvmField
    val modelTypes: Map<String, Int> = cpaSubjects

    @JvmField
    val tabTypes: Map<String, Int> = cpaSubjects

    @JvmField
    val subjectIds: Map<String, Int> = cpaSubjects

    /**
     * Inverts the CPA map to id -> name, for example 1010 -> "审计". The ids are distinct, so no
     * entry is lost.
     */
    @JvmField
    val modelTypeNames: Map<Int, String> = cpaSubjects.entries.associate { it.value to it.key }

    /** CPA subjects: 考点, 章节, 高频考点 and 先行班 pages. */
    @JvmField
    val yearModeTypes: Map<String, Int> = cpaSubjects

    @JvmField
    val thirdTabNames: Map<String, Int> = cpaSubjects

    /** Every subject id -> its name. */
    @JvmField
    val subjectNames: Map<Int, String> = (cpaSubjects + intermediateSubjects + otherSubjects).entries.associate { it.value to it.key }

    // ---- intermediate subjects (tag 8, chapter pages only)
    @JvmField
    val chapterTypeMap: Map<String, Int> = intermediateSubjects

    /**
     * The same object as chapterTypeMap; every intermediate name map below shares it.
     */
    @JvmField
    val firstTabNames: Map<String, Int> = intermediateSubjects

    @JvmField
    val chapterModeTypes: Map<String, Int> = intermediateSubjects

    @JvmField
    val chapterIdMap: Map<String, Int> = intermediateSubjects

    @JvmField
    val subjectIdMap: Map<String, Int> = intermediateSubjects

    @JvmField
    val pointTypes: Map<String, Int> = intermediateSubjects

    @JvmField
    val examModelTypes: Map<String, Int> = intermediateSubjects

    /**
     * Each intermediate id maps to itself, for example 1016 -> 1016.
     */
    @JvmField
    val subjectMap: Map<Int, Int> = intermediateSubjects.values.associateWith { it }

    /**
     * Keyed by id with the short title names, for example 1018 -> "财物", not the full subject
     * names.
     */
    @JvmField
    val typeNames: Map<Int, String> = intermediateShortNames

    @JvmField
    val noteTypeMap: Map<Int, String> = intermediateShortNames

    @JvmField
    val collectTypes: Map<Int, String> = intermediateShortNames

    @JvmField
    val intermediateModelTypeNames: Map<Int, String> = intermediateShortNames

    /**
     * The reverse of the short names, for example "经济法" -> 1017. The same text gives 1012 in the
     * CPA maps, so the two must not be mixed.
     */
    @JvmField
    val intermediateSubjectIds: Map<String, Int> = intermediateShortNames.entries.associate { it.value to it.key }

    // ---- other subjects (chapter pages only)
    @JvmField
    val otherTypeMap: Map<String, Int> = otherSubjects

    /**
     * The same map object as otherTypeMap, as are all the other-bank maps below.
     */
    @JvmField
    val secondTabNames: Map<String, Int> = otherSubjects

    @JvmField
    val practiceModeTypes: Map<String, Int> = otherSubjects

    @JvmField
    val practiceModelTypes: Map<String, Int> = otherSubjects

    @JvmField
    val sectionTypes: Map<String, Int> = otherSubjects

    @JvmField
    val extraSubjectIdMap: Map<String, Int> = otherSubjects

    /**
     * Maps an id to the other bank's full name, for example 1020 -> "经济法基础".
     */
    @JvmField
    val extraModelTypeMap: Map<Int, String> = otherSubjects.entries.associate { it.value to it.key }

    /** Flash-card categories (one page each). */
    @JvmField
    val categoryList = ArrayList(cpaSubjects.keys)

    /** Collected flash-card categories (one page each). */
    @JvmField
    val pageTitles = ArrayList(cpaSubjects.keys)

    /** Title of the exam-guide screen. */
    const val zhiNanTitle = "报考指南"
}
