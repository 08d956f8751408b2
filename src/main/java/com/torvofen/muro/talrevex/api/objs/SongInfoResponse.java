/*
 * Reply whose data key holds a SongDetail, returned by getData next to the status flag and message
 * inherited from BaseResponse.
 */
package com.torvofen.muro.talrevex.api.objs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.torvofen.muro.talrevex.api.SongDetail;

public final class SongInfoResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private final SongDetail data;
    public SongInfoResponse(SongDetail data) {
        super(false, null);
        this.data = data;
    }
    public final SongDetail getData() {
        return data;
    }
}
