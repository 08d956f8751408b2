/*
 * Gson model for a login reply, adding a token and a device serial to whatever BaseResponse
 * carries.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @Expose
    @SerializedName("token") val token: String,

    @Expose
    @SerializedName("deviceSn") val deviceSn: String

) : BaseResponse()
