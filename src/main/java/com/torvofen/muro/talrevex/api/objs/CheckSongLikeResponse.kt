/*
 * Has the same four JSON fields as CheckSongDislikeResponse: two integer counts and the meLike and
 * meDislike flags, each mapped by its SerializedName key.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckSongLikeResponse(
    @Expose
    @SerializedName("dislikeCount")
    val dislikeCount: Int,
    @Expose
    @SerializedName("likeCount")
    val likeCount: Int,
    @Expose
    @SerializedName("meLike")
    val meLike: Boolean,
    @Expose
    @SerializedName("meDislike")
    val meDislike: Boolean
): BaseResponse()
