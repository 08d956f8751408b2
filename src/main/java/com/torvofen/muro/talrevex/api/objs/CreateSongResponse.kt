package com.torvofen.muro.talrevex.api.objs

import o8.a_2
import o8.c_2

/**
 * The new song id sits one level down, under "data" and then "songId".
 */
data class CreateSongResponse(
    @a_2
    @c_2("data")
    val data: SongData
): BaseResponse() {

    data class SongData(
        @a_2
        @c_2("songId")
        val songId: String
    )
}
