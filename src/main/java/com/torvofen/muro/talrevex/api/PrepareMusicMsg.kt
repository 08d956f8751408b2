/*
 * Builds a JSON message asking to prepare one song at an offset. Type defaults to "music", and the
 * offset and control id are sent as strings under keys "msec" and "ctrl_id".
 */
package com.torvofen.muro.talrevex.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PrepareMusicMsg(@Expose @SerializedName("songId") private val songId: String,
                           @Expose @SerializedName("type") private val type: String = "music",
                           @Expose @SerializedName("msec") private val msec: String,
                           @Expose @SerializedName("ctrl_id") private val ctrlID: String)
