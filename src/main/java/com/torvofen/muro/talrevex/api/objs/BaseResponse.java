/*
 * Common reply fields shared by the API response types: a status flag and a message, filled by
 * Gson from the keys status and message. Until they are set, status is false and message is null.
 */
package com.torvofen.muro.talrevex.api.objs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @Expose
    @SerializedName("message")
    private final String message;
    @Expose
    @SerializedName("status")
    private final boolean status;
    public BaseResponse(boolean status, String message) {
        super();
        this.status = status;
        this.message = message;
    }
    public BaseResponse() {
        this(false, null);
    }
    public final String getMessage() {
        return message;
    }
    public final boolean getStatus() {
        return status;
    }
}
