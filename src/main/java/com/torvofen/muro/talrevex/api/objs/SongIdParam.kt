/*
 * Request body naming a song by id; triggerOpl is sent as false unless a caller sets it.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SongIdParam(
    @Expose @SerializedName("songId") val songId: String,
    @Expose @SerializedName("triggerOpl") val triggerOpl: Boolean = false
)
