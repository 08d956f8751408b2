/*
 * Wraps the single status string that Gson reads from the JSON key mb_status.
 */
package com.torvofen.muro.talrevex.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TalreVexStatusMsg(
    @Expose @SerializedName("mb_status") val talreVexStatus: String
)
