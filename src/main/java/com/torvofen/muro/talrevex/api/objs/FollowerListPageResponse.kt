/*
 * Gson reads the response's JSON "data" array into followerList, a list of Follower; the remaining
 * fields come from BasePageResponse.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torvofen.muro.talrevex.api.Follower

data class FollowerListPageResponse(
    @Expose
    @SerializedName("data")
    val followerList: List<Follower>
) : BasePageResponse()
