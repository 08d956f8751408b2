/*
 * Holds a song's integer dislikeCount and likeCount plus the meLike and meDislike flags, each read
 * from the JSON key named in its SerializedName.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckSongDislikeResponse(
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
