/*
 * Holds a SongSimple paired with an integer count, read from the JSON keys count and song.
 */
package com.torvofen.muro.talrevex.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HotSongSimple(
    @Expose
    @SerializedName("count")
    val count: Int,
    @Expose
    @SerializedName("song")
    val song: SongSimple
)
