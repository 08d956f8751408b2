/*
 * Gson reads the response's JSON "data" array into followingList, a list of Following; the
 * remaining fields come from BasePageResponse.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torvofen.muro.talrevex.api.Following

data class FollowingListPageResponse(
    @Expose
    @SerializedName("data")
    val followingList: List<Following>
) : BasePageResponse()
