/*
 * Request body holding one userId string, written under the JSON key userId.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FollowUserParam(
    @Expose
    @SerializedName("userId")
    val userId: String
)
