/*
 * Holds SongSimple items from the JSON key data plus the BasePageResponse fields; here songList
 * cannot be reassigned.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torvofen.muro.talrevex.api.SongSimple

data class SongListResponse(
    @Expose @SerializedName("data") val songList: List<SongSimple>
): BasePageResponse()
