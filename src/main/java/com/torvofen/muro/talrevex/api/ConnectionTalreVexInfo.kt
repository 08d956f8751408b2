/*
 * Gson model of an nid and an optional name.
 */
package com.torvofen.muro.talrevex.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConnectionTalreVexInfo(
    @Expose
    @SerializedName("nid")
    val nid:String,

    @Expose
    @SerializedName("name")
    private val _name:String?
) {
    val name:String
        get() {
            // A missing or null JSON name falls back to the literal "N20".
            return _name ?: "N20"
        }
}
