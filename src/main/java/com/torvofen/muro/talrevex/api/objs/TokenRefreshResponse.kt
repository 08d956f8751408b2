/*
 * Reads the JSON key token into newToken, alongside the BaseResponse fields.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TokenRefreshResponse(
    @Expose @SerializedName("token") val newToken: String
): BaseResponse()
