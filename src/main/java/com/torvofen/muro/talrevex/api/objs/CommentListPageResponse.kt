/*
 * Maps the JSON array under the key data to commentList, a list of Comment, on top of
 * BasePageResponse.
 */
package com.torvofen.muro.talrevex.api.objs

import com.torvofen.muro.talrevex.api.Comment
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CommentListPageResponse(
    @Expose
    @SerializedName("data")
    val commentList: List<Comment>
): BasePageResponse()
