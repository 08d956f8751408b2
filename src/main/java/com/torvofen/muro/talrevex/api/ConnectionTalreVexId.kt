/*
 * Gson payload carrying one nid string, bound to the JSON key nid.
 */
package com.torvofen.muro.talrevex.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConnectionTalreVexId(
    @Expose
    @SerializedName("nid")
    val nid:String
)
