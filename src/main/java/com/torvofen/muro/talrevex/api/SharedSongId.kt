/*
 * Wraps a single song id as a JSON object with key "songId".
 */
package com.torvofen.muro.talrevex.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SharedSongId(@Expose @SerializedName("songId") val songId: String)
