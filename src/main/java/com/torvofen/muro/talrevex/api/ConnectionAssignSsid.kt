/*
 * Gson payload carrying a single action string under the JSON key action.
 */
package com.torvofen.muro.talrevex.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConnectionAssignSsid(
    @Expose
    @SerializedName("action")
    val action:String
)
