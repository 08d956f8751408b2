package com.torvofen.muro.talrevex.api.objs

import com.torvofen.muro.talrevex.api.Comment
import o8.a_2
import o8.c_2

/**
 * Extends BasePageResponse, not BaseResponse; the list sits under the label "data".
 */
data class CommentListPageResponse(
    @a_2
    @c_2("data")
    val commentList: List<Comment>
): BasePageResponse()
