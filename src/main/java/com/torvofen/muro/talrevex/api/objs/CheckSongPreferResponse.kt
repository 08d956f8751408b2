/*
 * Carries only the meLike and meDislike booleans, without the two counts that the like and dislike
 * responses also hold.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckSongPreferResponse(
    @Expose
    @SerializedName("meLike")
    val meLike: Boolean,
    @Expose
    @SerializedName("meDislike")
    val meDislike: Boolean
): BaseResponse()
