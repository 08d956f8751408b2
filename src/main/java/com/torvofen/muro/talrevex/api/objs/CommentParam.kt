package com.torvofen.muro.talrevex.api.objs

import o8.a_2
import o8.c_2

/**
 * A single non-null message; empty text is not rejected here.
 */
data class CommentParam(
    @a_2
    @c_2("message")
    val message: String
)
