/*
 * Wraps a single song id string read from the JSON key songId.
 */
package com.torvofen.muro.talrevex.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LibrarySongId(
    @Expose
    @SerializedName("songId")
    val songId: String
)
