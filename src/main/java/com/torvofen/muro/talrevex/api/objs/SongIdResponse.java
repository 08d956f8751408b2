/*
 * Reply carrying a song identifier string under the songId key; the class is not final, so other
 * replies can extend it, and the no-argument constructor leaves the id null.
 */
package com.torvofen.muro.talrevex.api.objs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SongIdResponse extends BaseResponse {

    @Expose
    @SerializedName("songId")
    private final String songId;
    public SongIdResponse(String songId) {
        super(false, null);
        this.songId = songId;
    }
    public SongIdResponse() {
        this(null);
    }
    public final String getSongId() {
        return songId;
    }
}
