/*
 * Reply whose data key holds an OfflineChanged object, returned by getData together with the
 * status flag and message inherited from BaseResponse.
 */
package com.torvofen.muro.talrevex.api.objs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.torvofen.muro.talrevex.api.OfflineChanged;

public final class GetOfflineChangedResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private final OfflineChanged data;
    public GetOfflineChangedResponse(OfflineChanged data) {
        super(false, null);
        this.data = data;
    }
    public final OfflineChanged getData() {
        return data;
    }
}
