/*
 * Gson reads the response's JSON "data" array into hotSongList, a list of HotSongSimple; the
 * remaining fields come from BasePageResponse.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torvofen.muro.talrevex.api.HotSongSimple

data class HotSongListResponse(
    @Expose
    @SerializedName("data")
    val hotSongList: List<HotSongSimple>
) : BasePageResponse()
