package com.torvofen.muro.talrevex.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * How many devices the user was unpaired from since the last ask, and the text to show for it.
 */
data class UnpairingSummary(
    @Expose @SerializedName("unpairingCount") val unpairingCount: Int,
    @Expose @SerializedName("msg") val msg: String
)
