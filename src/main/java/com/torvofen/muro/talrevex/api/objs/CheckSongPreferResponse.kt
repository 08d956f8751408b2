package com.torvofen.muro.talrevex.api.objs

import o8.a_2
import o8.c_2

/**
 * Carries only the two flags, with no like or dislike counts.
 */
data class CheckSongPreferResponse(
    @a_2
    @c_2("meLike")
    val meLike: Boolean,
    @a_2
    @c_2("meDislike")
    val meDislike: Boolean
): BaseResponse()
