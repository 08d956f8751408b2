/*
 * Request body holding an ordered list of song ids plus a triggerOpl flag that defaults to false.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torvofen.muro.talrevex.api.SongSimple

data class RearrangePackageSongsParam(
        @field:[Expose SerializedName("songIdList")] val songIdList: List<String>,
        @field:[Expose SerializedName("triggerOpl")] val triggerOpl: Boolean = false
) {
    companion object {
        /**
         * Maps songs to their ids in list order, so [A, B] gives [A.songId, B.songId]; an empty
         * list gives an empty id list.
         */
        fun createFromSongSimpleList(
                songList: List<SongSimple>
        ): RearrangePackageSongsParam {
            return RearrangePackageSongsParam(songList.map { it.songId })
        }
    }
}
