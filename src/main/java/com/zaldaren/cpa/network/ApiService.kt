/*
 * Declares the app's HTTP endpoints as suspend functions. Retrofit builds the implementation, so
 * each call runs one request inside a coroutine. Most methods return a BaseResult that wraps a
 * typed payload, while downloadFile streams a raw ResponseBody and getScheme returns
 * WeChatShareEntity unwrapped. Paths without a leading slash resolve under the base URL's path,
 * paths with one resolve from the host root, and @Url methods take a full address supplied by the
 * caller. Several paths are shared, such as system/record/save by four upload variants, where
 * Kotlin overload resolution picks the multipart shape.
 */
package com.zaldaren.cpa.network

import com.zaldaren.cpa.base.BaseResult
import com.zaldaren.cpa.bean.ActivateReq
import com.zaldaren.cpa.bean.ApiExamDataBean
import com.zaldaren.cpa.bean.CardQuestionBean
import com.zaldaren.cpa.bean.CategoryGetListBean
import com.zaldaren.cpa.bean.ChapterBean
import com.zaldaren.cpa.bean.CityPhoneBean
import com.zaldaren.cpa.bean.CollectionInfoBean
import com.zaldaren.cpa.bean.CourseBean
import com.zaldaren.cpa.bean.CurriculumClassBean
import com.zaldaren.cpa.bean.CurriculumClassBeanNew
import com.zaldaren.cpa.bean.ExamErrorBookBean
import com.zaldaren.cpa.bean.ExamListBean
import com.zaldaren.cpa.bean.FreeClassBean
import com.zaldaren.cpa.bean.IntellApiBean
import com.zaldaren.cpa.bean.KnowledgePointsBean
import com.zaldaren.cpa.bean.LoginBean
import com.zaldaren.cpa.bean.ModelTypeBean
import com.zaldaren.cpa.bean.MyNoteBean
import com.zaldaren.cpa.bean.NoteImageBean
import com.zaldaren.cpa.bean.OnePassTokenBean
import com.zaldaren.cpa.bean.PdfBean
import com.zaldaren.cpa.bean.PopListBean
import com.zaldaren.cpa.bean.SaveNoteBean
import com.zaldaren.cpa.bean.SaveRequestBody
import com.zaldaren.cpa.bean.ShorthandCardBean
import com.zaldaren.cpa.bean.TakeQuestionRecordBean
import com.zaldaren.cpa.bean.TestPointDistributBean
import com.zaldaren.cpa.bean.ThyLoginBean
import com.zaldaren.cpa.bean.UserInfoBean
import com.zaldaren.cpa.bean.VersionBean
import com.zaldaren.cpa.bean.WrongNumBean
import com.zaldaren.cpa.bean.ZhiNanBean
import com.zaldaren.cpa.bean.ZlBean
import com.zaldaren.cpa.network.req.AnswerQuestionAddReq
import com.zaldaren.cpa.network.req.CollectBean
import com.zaldaren.cpa.network.req.FindNotesReq
import com.zaldaren.cpa.network.req.PaceSaveReq
import com.zaldaren.cpa.network.req.PaceSaveReq2
import com.zaldaren.cpa.network.req.PdfBeanReq
import com.zaldaren.cpa.network.req.PractiseChapterReq
import com.zaldaren.cpa.network.req.QuestionAddReq
import com.zaldaren.cpa.network.req.QuestionRequestBean
import com.zaldaren.cpa.network.req.RegisterBean
import com.zaldaren.cpa.network.req.UpdateTargetReq
import com.zaldaren.cpa.network.req.WXPathBody
import com.zaldaren.cpa.network.resp.AnalysisResponseBean
import com.zaldaren.cpa.network.resp.DesignDataDOBean
import com.zaldaren.cpa.network.resp.DownLoadResp
import com.zaldaren.cpa.network.resp.FenXiResp
import com.zaldaren.cpa.network.resp.FindIntelligentResp
import com.zaldaren.cpa.network.resp.GetInfoByCarIdResp
import com.zaldaren.cpa.network.resp.HomeResp
import com.zaldaren.cpa.network.resp.KnowledgePointsResp
import com.zaldaren.cpa.network.resp.MyNoteInfoBean
import com.zaldaren.cpa.network.resp.PracticeBean
import com.zaldaren.cpa.network.resp.Question
import com.zaldaren.cpa.network.resp.RegisterResponse
import com.zaldaren.cpa.network.resp.SummarizeNewResp
import com.zaldaren.cpa.network.resp.UpdateUserReq
import com.zaldaren.cpa.network.resp.UserTargetResp
import com.zaldaren.cpa.network.resp.WeChatShareEntity

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * 接口
 */
interface ApiService {
    /**
     * 获取最新版本
     */
    @GET("app/version")
    suspend fun getVersion(): BaseResult<VersionBean>

    /**
     * 获取用户信息
     */
    @GET("system/user/getAppUserInfo")
    suspend fun getUserInfo(): BaseResult<UserInfoBean>

    /**
     * 用户登录
     */
    @POST("auth/appLogin")
    suspend fun userLogin(@Body body: RequestBody): BaseResult<LoginBean>

    /**
     * 活动激活
     */
    @POST("system/tg/jh")
    suspend fun activate(@Body body: ActivateReq): BaseResult<Any>

    /**
     * 购买套餐、单科服务
     */
    @POST("system/tg/appPayments")
    suspend fun appPayments(@Body body: ActivateReq): BaseResult<Any>

    /**
     * 收藏
     */
    @POST(" app/question/collect")
    suspend fun collect(@Body body: CollectBean): BaseResult<Boolean>

    /**
     * 查询题目收藏统计
     */
    @GET("system/clickCollect")
    suspend fun clickCollect(
        @Query("subjectId") subjectId: Int,
        @Query("chapterId") chapterId: Int,
        @Query("tag") tag: Int
    ): BaseResult<ArrayList<CollectionInfoBean>>

    /**
     * 所有题收藏列表
     */
    @GET("system/myCollect")
    suspend fun myCollect(
        @Query("subjectId") subjectId: Int,
        @Query("tag") tag: Int
    ): BaseResult<ArrayList<ExamErrorBookBean>>

    /**
     * 获取验证码
     */
    @POST("app/send")
    suspend fun requestVerificationCode(@Body body: RequestBody): BaseResult<Any>

    /**
     * 获取海报
     */
    @GET("system/register/findPoster")
    suspend fun getLiwu(): BaseResult<RegisterResponse>

    /**
     * 登录注册一体
     */
    @POST("app/register/process")
    suspend fun guideInfo(@Body body: RegisterBean): BaseResult<RegisterResponse>

    /**
     * 获取科目  分类  页面
     */
    @GET("app/type")
    suspend fun appType(): BaseResult<FenXiResp>

    /**
     * 获取下载的地址
     */
    @POST("app/pdfQuestion/download")
    suspend fun download(@Body body: RequestBody): BaseResult<DownLoadResp>

    /**
     * 更新用户信息
     */
    @PUT("system/user/update")
    suspend fun appUpdateUser(@Body body: UpdateUserReq): BaseResult<Any>

    /**
     * 获取课程列表
     */
    @POST("app/courseList")
    suspend fun getCourseList(@Body body: RequestBody): BaseResult<ArrayList<CourseBean>>

    /**
     * 获取pdf的列表
     */
    @GET("system/list/pdfList")
    suspend fun pdfList(): BaseResult<ArrayList<PdfBean>>

    /**
     * pdf 题目
     */
    @POST("app/pdfQuestion/pdfQuestions")
    suspend fun pdfQuestions(@Body body: PdfBeanReq): BaseResult<ArrayList<QuestionRequestBean>>

    /**
     * 学习情况
     */
    @POST("system/user/thyLogin")
    suspend fun thyLogin(): BaseResult<ThyLoginBean>

    /**
     * 刷题搜索
     */
    @GET("system/study/findBySubject")
    suspend fun findBySubject(@Query("type") type: Int, @Query("subject") subject: String): BaseResult<ArrayList<ZlBean>>

    /**
     * 简答题上传图片
     */
    @Multipart
    @POST("system/record/save")
    suspend fun uploadHelp(@Part("text") text: RequestBody): BaseResult<Any>

    @Multipart
    @POST("system/record/save")
    suspend fun uploadHelp(
        @Part activity: MultipartBody.Part,
        @Part("text") text: RequestBody
    ): BaseResult<Any>

    /**
     * 分析页面
     */
    @GET("app/points/intellApi")
    suspend fun intellApi(
        @Query("subjectId") subjectId: Int
    ): BaseResult<IntellApiBean>

    /**
     * 查询考题接口
     */
    @GET("app/points/apiExamData")
    suspend fun apiExamData(
        @Query("subjectId") subjectId: Int, @Query("chapterId") chapterId: Int
    ): BaseResult<ApiExamDataBean>

    /**
     * 注销
     */
    @POST("auth/out")
    suspend fun logOut(): BaseResult<Any>

    /**
     * 刷题
     */
    @POST("app/practise/question")
    suspend fun getQuestionList(@Body body: RequestBody): BaseResult<ArrayList<QuestionRequestBean>>

    /**
     * 保存答题记录
     */
    @POST("app/answer/save")
    suspend fun saveAnswer(@Body body: SaveRequestBody): BaseResult<Int>

    /**
     * 保存学习记录
     */
    @POST("app/user/saveLearning")
    suspend fun saveLearning(@Body body: RequestBody): BaseResult<Any>

    /**
     * 点击图文图标保存数据
     */
    @GET("system/banner/clickBanner")
    suspend fun clickBanner(@Query("id") id: Int,@Query("type") type: Int): BaseResult<Any>

    /**
     * 简答题上传图片
     */
    @Multipart
    @POST("system/record/save")
    suspend fun uploadQbHelp(
        @Part("text") text: RequestBody,
        @Part("tag") tag: RequestBody,
        @Part("chapterId") chapterId: RequestBody,
        @Part("questionId") questionId: RequestBody,
        @Part("recordType") recordType: RequestBody
    ): BaseResult<Any>

    /**
     * 简答题上传图片
     */
    @Multipart
    @POST("system/record/save")
    suspend fun uploadQbHelp(
        @Part activity: MultipartBody.Part,
        @Part("text") text: RequestBody,
        @Part("tag") tag: RequestBody,
        @Part("chapterId") chapterId: RequestBody,
        @Part("questionId") questionId: RequestBody,
        @Part("recordType") recordType: RequestBody
    ): BaseResult<Any>


    /**
     * 推荐课程  栗子   价格
     */
    @GET("system/course/freeCourses")
    suspend fun freeCourses(@Query("type") type: Int): BaseResult<ArrayList<FreeClassBean>>

    /**
     * 错题统计接口
     */
    @GET("app/answer/wrongNum")
    suspend fun wrongNum(@Query("subjectId") subjectId: Int): BaseResult<ArrayList<WrongNumBean>>

    /**
     * 记题统计接口
     */
    @POST("app/answer/findNotes")
    suspend fun findNotes(@Body body: FindNotesReq?): BaseResult<ArrayList<TakeQuestionRecordBean>>

    /***
     * 错题本 的题目
     */
    @GET("app/answer/wrongList")
    suspend fun wrongList(
        @Query("subjectId") subjectId: Int, @Query("tag") tag: Int,@Query("title") title: String? = null
    ): BaseResult<ArrayList<ExamErrorBookBean>>

    /***
     * 错题解析
     */
    @POST("app/answer/findWrongAnalyse")
    suspend fun findWrongAnalyse(@Body body: SaveRequestBody): BaseResult<ArrayList<Question>>

    /**
     * 错题题目
     */
    @POST("app/answer/wrongQuestions")
    suspend fun wrongQuestions(@Body body: RequestBody): BaseResult<ArrayList<QuestionRequestBean>>



    /**
     * 获取智能推题
     */
    @POST("app/question/findIntelligent")
    suspend fun findIntelligen(@Body body: RequestBody): BaseResult<ArrayList<FindIntelligentResp>>


    /**
     * 退出登录
     */
    @DELETE("auth/logout")
    suspend fun signOut(): BaseResult<Any>

    /**
     * 一键登录
     */
    @POST("auth/phoneLogin")
    suspend fun onePass(@Body body: OnePassTokenBean): BaseResult<LoginBean>

    /**
     * 每日刷题
     */
    @GET("app/practice/summarize")
    suspend fun getPractice(@Query("subjectId") subjectId: Int): BaseResult<PracticeBean>

    /**
     * 刷题汇总
     */
    @GET("app/practice/summarizeNew")
    suspend fun summarizeNew(
        @Query("subjectId") subjectId: Int,
        @Query("tag") tag: Int,
        @Query("sIndex") sIndex: Int,
        @Query("tabLayoutValue") tabLayoutValue: String
    ): BaseResult<SummarizeNewResp>

    /**
     * 首页数据
     * type ==1 学员  type ==2 体验客户
     */
    @GET("app/home")
    suspend fun home(@Query("type") type: String = "1"): BaseResult<HomeResp>

    /**
     * 课程
     */
    @GET("system/course/SelectedGoodCourses")
    suspend fun selectedGoodCourses(@Query("type") type: Int): BaseResult<ArrayList<CurriculumClassBean>>

    /**
     * 课程
     */
    @GET("system/course/courseType")
    suspend fun courseType(@Query("type") type: String = ""): BaseResult<ArrayList<ModelTypeBean>>

    /**
     * 课程
     */
    @GET("system/course/courseList")
    suspend fun courseList(@Query("type") type: String? = null): BaseResult<ArrayList<CurriculumClassBean>>

    /**
     * The type parameter defaults to "1", so a call with no arguments requests
     * courseListNew?type=1 and parses the list as CurriculumClassBeanNew items. courseList behaves
     * differently: its null default makes Retrofit leave the type query out entirely.
     */
    @GET("system/course/courseListNew")
    suspend fun courseListNew(@Query("type") type: String = "1"): BaseResult<ArrayList<CurriculumClassBeanNew>>

    /**
     * 切换课程批次
     */
    @GET("app/changeBatch")
    suspend fun changeBatch(@Query("type") type: String = "1"): BaseResult<ArrayList<CurriculumClassBean>>

    /**
     * 指南
     */
    @GET("system/guide/appList")
    suspend fun guide(@Query("pageNum") pageNum: Int = 1, @Query("pageSize") pageSize: Int = 50): BaseResult<ArrayList<ZhiNanBean>>

    /**
     * 资料
     */
    @GET("system/data/dataList")
    suspend fun dataList(@Query("type") type: String? = "1"): BaseResult<ArrayList<DesignDataDOBean>>

    /**
     * 资料点击数量
     */
    @POST("system/data/saveNum")
    suspend fun saveNum(@Body body: RequestBody): BaseResult<Any>


    /**
     * 点击章节列表
     */
    @POST("app/practise/chapter")
    suspend fun chapterList(@Body body: PractiseChapterReq): BaseResult<ArrayList<ChapterBean>>

    /**
     * 试卷列表
     */
    @POST("app/practise/examList")
    suspend fun examList(@Body body: PractiseChapterReq): BaseResult<ArrayList<ExamListBean>>

    /**
     * 获取国际区号
     */
    @GET("app/internationalCode")
    suspend fun internationalCode(): BaseResult<ArrayList<CityPhoneBean>>

    /**
     * 科目分类列表
     */
    @GET("system/subject/category/getList")
    suspend fun getListCategory(): BaseResult<ArrayList<CategoryGetListBean>>

    /**
     * 速记卡列表
     */
    @GET("system/shorthandCard/getList")
    suspend fun shorthandCardList(@Query("categoryType") categoryType:String,@Query("pageNum") pageNum: Int,@Query("pageSize") pageSize:Int=10): BaseResult<ArrayList<ShorthandCardBean>>

    /**
     * 某速记卡下所有题目
     */
    @GET("/system/shorthandCard/getQuestionList")
    suspend fun getQuestionCardList(@Query("shorthandCardId") shorthandCardId:String,@Query("pageNum") pageNum: Int,@Query("pageSize") pageSize:Int=100): BaseResult<ArrayList<CardQuestionBean>>
    /**
     * 点赞
     */
    @POST("/system/pace/save")
    suspend fun like(@Body body: PaceSaveReq): BaseResult<Any>

    /**
     * 上报各个功能的耗时
     */
    @POST("/system/pace/save")
    suspend fun paceSave(@Body body: PaceSaveReq2): BaseResult<Any>
    /**
     * 获取知识点摘要
     */
    @GET("system/shorthandCard/getKnowledgePoints")
    suspend fun getKnowledgePoints(@Query("rootId") rootId:String,@Query("pageNum") pageNum: Int,@Query("pageSize") pageSize:Int=20): BaseResult<KnowledgePointsResp>

    /**
     * 获取知识点  关联    列表
     */
    @GET("/system/shorthandCard/getCollection")
    suspend fun getCollection(@Query("categoryType") categoryType:String?,@Query("pageNum") pageNum: Int,@Query("pageSize") pageSize:Int=20): BaseResult<ArrayList<KnowledgePointsBean>>

    /**
     * 获取右上角小的图标
     */
    @GET
    suspend fun getConvert(@Url url: String): BaseResult<ArrayList<PopListBean>>

    /**
     * 删除速记卡收藏
     */
    @GET("system/pace/cancelCollection/{shorthandCardId}")
    suspend fun cancelCollection(@Path("shorthandCardId") shorthandCardId:String): BaseResult<Any>

    /**
     * 会员信息入口_速记卡全部列表
     */
    @GET("system/shorthandCard/getInfoByCarId/{carId}")
    suspend fun getInfoByCarId(@Path("carId") carId:String): BaseResult<GetInfoByCarIdResp>

    /**
     * 首页弹窗数据
     */
    @GET("app/banner/5")
    suspend fun getPopList(): BaseResult<List<PopListBean>>

    /**
     * 弹窗数据
     */
    @GET("app/banner/8")
    suspend fun getPopListTk(): BaseResult<List<PopListBean>>
    /**
     * 口考题目
     */
    @GET("system/answerQuestion/getList")
    suspend fun answerQuestionGetList(
        @Query("subjectId") subjectId: String? = null,
        @Query("userId") userId: String? = null,
        @Query("isNot") isNot: String? = null,
        @Query("search") search: String? = null,
        @Query("questionId") questionId: String? = null
    ): BaseResult<ArrayList<AnswerQuestionAddReq>>
    /**
     * 添加口考答题记录
     */
    @POST("system/answerQuestion/add")
    suspend fun answerQuestionAdd(@Body body: QuestionAddReq): BaseResult<Any>

    /**
     * 获取目标集合
     */
    @POST("app/user/userTarget")
    suspend fun userTarget(): BaseResult<UserTargetResp>

    /**
     * 更新目标
     */
    @POST("app/user/updateTarget")
    suspend fun updateTarget(@Body body: UpdateTargetReq): BaseResult<Any>

    /**
     * 激活会员
     */
    @POST("app/user/exchangeMembers")
    suspend fun activateMember(@Body body: RequestBody): BaseResult<Any>


    /**
     * 保存笔记
     */
    @POST("system/notes/addMyNotes")
    suspend fun saveNote(@Body body: SaveNoteBean): BaseResult<Int>

    /**
     * 删除笔记
     */
    @DELETE("system/notes/delMyNotes")
    suspend fun deleteNote(@Query("id") id: Int): BaseResult<Any>

    /**
     * 笔记列表
     */
    @GET("system/notes/myNotes")
    suspend fun myNotes(
        @Query("tag") tag: String? = null,
        @Query("type") type: String? = null,
        @Query("subjectId") subjectId: Int,
        @Query("questionId") questionId: String? = null
    ): BaseResult<ArrayList<MyNoteBean>>

    /**
     * 下载文件
     */
    @GET
    @Streaming
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody

    /**
     * 查看笔记详情
     */
    @GET("system/notes/questionByNotes")
    suspend fun getNoteDetail(
        @Query("questionId") questionId: String, @Query("tag") tag: String,@Query("titleId") titleId: String?,@Query("pTitleId") pTitleId: String?
    ): BaseResult<MyNoteInfoBean>

    /**
     * 根据chapterId查询题目
     */
    @GET("app/question/findByChapterId")
    suspend fun findByChapterId(
        @Query("chapterId") chapterId: Int
    ): BaseResult<ArrayList<TestPointDistributBean>>

    /**
     * 获取模考解析
     */
    @GET("app/answer/findAnalyse")
    suspend fun findAnalyse(
        @Query("cardId") cardId: Int
    ): BaseResult<AnalysisResponseBean>

    /**
     * 模考的统计
     */
    @GET(" app/answer/analysisInfo")
    suspend fun analysisInfo(
        @Query("questionId") questionId: String
    ): BaseResult<MyNoteInfoBean>


    /**
     * 添加笔记图片
     */
    @POST("/system/note/img/saveData")
    suspend fun saveNoteImage(@Body body: RequestBody): BaseResult<Any>

    /**
     * 笔记图片列表
     */
    @GET("/system/note/img/pageListByNoteId")
    suspend fun getNoteImage(
        @Query("noteId") noteId: String,@Query("pageSize") pageSize: Int=20, @Query("pageNum") pageNum: Int=1): BaseResult<ArrayList<NoteImageBean>>

    /**
     * 根据id删除笔记图片
     */
    @DELETE("/system/note/img/delete/{ids}")
    suspend fun deleteNoteImage(@Path("ids") ids:Int): BaseResult<Any>

    /**
     * 获取口令
     */
    @POST("app/getAuth")
    suspend fun getAuth(): BaseResult<String>
    /**
     * 获取scheme
     */
    @POST("app/findScheme")
    suspend fun getScheme(@Body body: WXPathBody): WeChatShareEntity
}
