/*
 * Reports playback progress for one song as a JSON message, with the position under key "time"
 * taken as milliseconds, plus a status string.
 */
package com.torvofen.muro.talrevex.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PlayProgressMsg(@Expose @SerializedName("time") val millisecondTime: Long,
                           @Expose @SerializedName("status") val status: String,
                           @Expose @SerializedName("songId") val songId: String)
