/*
 * Reply whose data key holds a SharedSongId, returned by getData alongside the status flag and
 * message inherited from BaseResponse.
 */
package com.torvofen.muro.talrevex.api.objs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.torvofen.muro.talrevex.api.SharedSongId;

public final class SharedSongIdResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private final SharedSongId data;
    public SharedSongIdResponse(SharedSongId data) {
        super(false, null);
        this.data = data;
    }
    public final SharedSongId getData() {
        return data;
    }
}
