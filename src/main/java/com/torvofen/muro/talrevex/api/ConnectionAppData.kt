/*
 * Gson payload pairing the ctrl_id value with a jwt token, both immutable Strings.
 */
package com.torvofen.muro.talrevex.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConnectionAppData(
    @Expose
    @SerializedName("ctrl_id")
    val ctrl_id:String,
    @Expose
    @SerializedName("jwt")
    val jwt:String
)
