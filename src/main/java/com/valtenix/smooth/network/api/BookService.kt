/*
 * Declares the Retrofit calls to the book backend: every endpoint is a POST to a path relative to
 * the client's base URL, and every method is a suspend function yielding an ApiResult that wraps
 * the payload. Most calls take a prebuilt okhttp RequestBody, so callers assemble and encode the
 * request fields themselves; googleLogin instead passes a LoginReq for the converter to serialize,
 * and three calls send no body at all. Paged endpoints wrap their items in Pagination, others
 * return plain lists or single objects.
 */
package com.valtenix.smooth.network.api

import com.valtenix.smooth.model.resp.AppUpdateResp
import com.valtenix.smooth.model.resp.BookInfoResp
import com.valtenix.smooth.model.resp.BookListResp
import com.valtenix.smooth.model.resp.ChannelResp
import com.valtenix.smooth.model.resp.ChapterResp
import com.valtenix.smooth.model.resp.Default
import com.valtenix.smooth.model.resp.FeedResp
import com.valtenix.smooth.model.resp.GoodsResp
import com.valtenix.smooth.model.resp.HomeResp
import com.valtenix.smooth.model.resp.LinkResp
import com.valtenix.smooth.model.resp.LoginReq
import com.valtenix.smooth.model.resp.OrderResp
import com.valtenix.smooth.model.resp.Pagination
import com.valtenix.smooth.model.resp.SearchResp
import com.valtenix.smooth.model.resp.SourceResp
import com.valtenix.smooth.model.resp.ThreeBookRespItem
import com.valtenix.smooth.model.resp.UserResp
import com.weldera.common.resp.ConfigResp

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface BookService {

    /**
     * The only typed body here; the Retrofit converter turns LoginReq into the request body.
     */
    @POST("api/user/googleLogin")
    suspend fun googleLogin(@Body loginReq: LoginReq): ApiResult<UserResp>


    @POST("api/user/userQuery")
    suspend fun userQuery(@Body body: RequestBody): ApiResult<UserResp>

    @POST("api/order/getCommodityList")
    suspend fun queryGoods(@Body body: RequestBody): ApiResult<List<GoodsResp>>

    /**
     * The payload type is nullable, so callers must handle an ApiResult that carries no config.
     */
    @POST("api/book/getAllocation")
    suspend fun getConfig(@Body body: RequestBody): ApiResult<ConfigResp?>


    @POST("api/edition/editionUpdate")
    suspend fun appUpdate(@Body body: RequestBody): ApiResult<AppUpdateResp>

    /**
     * Posts to addBookOrder and expects only a Default payload back.
     */
    @POST("api/order/addBookOrder")
    suspend fun goPay(@Body body: RequestBody): ApiResult<Default>

    @POST("api/order/getBookOrderList")
    suspend fun getOrderList(@Body body: RequestBody): ApiResult<Pagination<OrderResp>>

    /**获取章节顺序*/
    @POST("api/book/getBookChapterList")
    suspend fun getBookChapterList(@Body body: RequestBody): ApiResult<Pagination<ChapterResp>>

    /**最新章节*/
    @POST("api/book/getNewBookChapterList")
    suspend fun getNewBookChapterList(@Body body: RequestBody): ApiResult<Pagination<ChapterResp>>

    /**
     * Same Pagination<ChapterResp> shape as getNewBookChapterList, but on the limit path.
     */
    @POST("api/book/getNewBookChapterLimitList")
    suspend fun getNewBookChapterLimitList(@Body body: RequestBody): ApiResult<Pagination<ChapterResp>>

    /**
     * Posts to getBookByChannel and returns a plain list, not a Pagination.
     */
    @POST("api/book/getBookByChannel")
    suspend fun getBooRank(@Body body: RequestBody): ApiResult<List<BookListResp>>

    /**
     * Takes no parameters, so the POST goes out without a request body.
     */
    @POST("api/book/getAllChannel")
    suspend fun getAllChannel(): ApiResult<List<ChannelResp>>

    @POST("api/book/getBookByRankType")
    suspend fun getBookByRankType(@Body body: RequestBody): ApiResult<List<BookListResp>>

    /**标签搜索*/
    @POST("api/book/getBookLabelList")
    suspend fun getBookLabelList(@Body body: RequestBody): ApiResult<Pagination<BookListResp>>

    /**热搜词*/
    @POST("api/book/getHotSearchTermsList")
    suspend fun hotKey(): ApiResult<Pagination<String>>

    /**搜索书*/
    @POST("api/book/bookSearch")
    suspend fun searchBook(@Body body: RequestBody): ApiResult<Pagination<SearchResp>>

    /**书籍信息*/
    @POST("api/book/getBookDetail")
    suspend fun getBookDetail(@Body body: RequestBody): ApiResult<BookInfoResp>

    @POST("api/book/getAllChannelAndBook")
    suspend fun getThreeBook(): ApiResult<List<ThreeBookRespItem>>

    /**
     * Returns the same LinkResp shape as getChapterUrlVIP; only the server path differs.
     */
    @POST("api/book/getUrlByChapterId")
    suspend fun getChapterUrl(@Body body: RequestBody): ApiResult<LinkResp>

    @POST("api/book/getUrlByChapterIdVip")
    suspend fun getChapterUrlVIP(@Body body: RequestBody): ApiResult<LinkResp>

    /**首页信息*/
    @POST("api/book/bookHome")
    suspend fun getHomeInfo(@Body body: RequestBody): ApiResult<HomeResp>

    /**百度*/
    @POST("api/baiduDisk/getChapterDownloadUrl")
    suspend fun getChapterDownloadUrl(@Body body: RequestBody): ApiResult<LinkResp>


    @POST("api/book/feedback")
    suspend fun feedback(@Body body: RequestBody): ApiResult<Default>

    /**
     * Returns the feedback entries as a plain list rather than a paged result.
     */
    @POST("api/book/getUserFeedBack")
    suspend fun getUserFeedBack(@Body body: RequestBody): ApiResult<List<FeedResp>>

    /** Registers the device's push token, with the user id when signed in. */
    @POST("api/user/deviceLogin")
    suspend fun deviceLogin(@Body body: RequestBody): ApiResult<Default?>

    /** The remote book-source list. */
    @POST("api/book/getBookSource")
    suspend fun source(@Body body: RequestBody): ApiResult<SourceResp>
}
