/*
 * Gson payload whose ctrlID property is bound to the JSON key ctrl_id.
 */
package com.torvofen.muro.talrevex.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CtrlIDMsg(
    @Expose
    @SerializedName("ctrl_id")
    val ctrlID:String
)
