/*
 * Reads the songId from one level down, inside the JSON object under the key data, through the
 * nested SongData class.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CreateSongResponse(
    @Expose
    @SerializedName("data")
    val data: SongData
): BaseResponse() {

    data class SongData(
        @Expose
        @SerializedName("songId")
        val songId: String
    )
}
