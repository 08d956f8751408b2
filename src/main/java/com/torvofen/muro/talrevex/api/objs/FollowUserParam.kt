package com.torvofen.muro.talrevex.api.objs

import o8.a_2
import o8.c_2

/**
 * The only field is userId, a non-null String.
 */
data class FollowUserParam(
    @a_2
    @c_2("userId")
    val userId: String
)
