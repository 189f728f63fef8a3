/*
 * Groups the home page's banner and ranking lists; any list may be null if absent.
 */
package com.valtenix.smooth.model.resp

data class HomeResp(
    val rotationBook: List<HomeBanner>?,
    val likeBook: List<LikeBook>?,
    val recommendRank: List<RecommendRank>?,
    val hotSearchRank: List<HotRank>?,
    val clickRank: List<ClickRank>?,
    val endRank: List<EndRank>?
)
