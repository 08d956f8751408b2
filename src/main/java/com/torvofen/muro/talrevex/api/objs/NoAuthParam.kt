/*
 * Request body with four nullable fields; Gson omits null fields by default, so callers set only
 * what a request needs.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NoAuthParam(
    @Expose
    @SerializedName("email") val email: String? = null,
    @Expose
    @SerializedName("password") val password: String? = null,
    @Expose
    @SerializedName("token") val token: String? = null,
    @Expose
    @SerializedName("accountType") val accountType: String? = null
)
