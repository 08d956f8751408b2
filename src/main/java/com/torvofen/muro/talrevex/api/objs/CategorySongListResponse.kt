/*
 * BaseResponse subclass whose songList is filled from the JSON data array of SongSimple items.
 */
package com.torvofen.muro.talrevex.api.objs

import com.torvofen.muro.talrevex.api.SongSimple
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CategorySongListResponse (
    @field:[SerializedName("data") Expose]
    val songList: List<SongSimple>

) : BaseResponse()
