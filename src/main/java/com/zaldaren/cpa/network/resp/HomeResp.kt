/*
 * Groups banners, avatars, two integer counters, nested HomeData, courses and questions into one
 * value; every field is required, with no defaults.
 */
package com.zaldaren.cpa.network.resp

import com.zaldaren.cpa.bean.CurriculumClassBean

import java.util.ArrayList

data class HomeResp(
    val bannerList: ArrayList<Banner>,
    val avatar: ArrayList<String>,
    val answeredNum: Int,
    val testDay: Int,
    val homeData: HomeData,
    val courseList: ArrayList<CurriculumClassBean>,
    val question: ArrayList<HomeQuestion>,
)
