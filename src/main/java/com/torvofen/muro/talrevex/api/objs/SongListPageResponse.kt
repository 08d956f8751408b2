/*
 * Holds one page of SongSimple items read from the JSON key data; songList is var, so it can be
 * reassigned after parsing.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torvofen.muro.talrevex.api.SongSimple

data class SongListPageResponse(
    @Expose @SerializedName("data") var songList: List<SongSimple>
): BasePageResponse()
