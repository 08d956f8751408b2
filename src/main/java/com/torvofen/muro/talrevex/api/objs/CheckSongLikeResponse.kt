package com.torvofen.muro.talrevex.api.objs

import o8.a_2
import o8.c_2

/**
 * Fields mirror CheckSongDislikeResponse, so both counts and both flags come back.
 */
data class CheckSongLikeResponse(
    @a_2
    @c_2("dislikeCount")
    val dislikeCount: Int,
    @a_2
    @c_2("likeCount")
    val likeCount: Int,
    @a_2
    @c_2("meLike")
    val meLike: Boolean,
    @a_2
    @c_2("meDislike")
    val meDislike: Boolean
): BaseResponse()
