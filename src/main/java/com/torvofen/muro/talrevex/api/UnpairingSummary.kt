package com.torvofen.muro.talrevex.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * How many devices removed the user since the last check, and the message to show for it. A
 * missing message reads as an empty string.
 */
data class UnpairingSummary(
    @Expose
    @SerializedName("unpairingCount")
    val unpairingCount: Int,
    @Expose
    @SerializedName("msg")
    private val _msg: String?
) {
    val msg: String
        get() = _msg ?: ""
}
