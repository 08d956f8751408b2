/*
 * Reply whose data key holds a LibrarySongId, returned by getData along with the status flag and
 * message inherited from BaseResponse.
 */
package com.torvofen.muro.talrevex.api.objs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.torvofen.muro.talrevex.api.LibrarySongId;

public final class LibrarySongIdResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private final LibrarySongId data;
    public LibrarySongIdResponse(LibrarySongId data) {
        super(false, null);
        this.data = data;
    }
    public final LibrarySongId getData() {
        return data;
    }
}
