/*
 * Request body carrying one token string under the JSON key token.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TokenRefreshParam(
    @Expose @SerializedName("token") val token: String
)
