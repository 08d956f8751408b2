/*
 * Adds the current page number and the total page count, read from the JSON keys currentPage and
 * totalPage, to the status and message of BaseResponse; the no-argument constructor sets both
 * numbers to 0.
 */
package com.torvofen.muro.talrevex.api.objs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BasePageResponse extends BaseResponse {

    @Expose
    @SerializedName("currentPage")
    private final int currentPage;
    @Expose
    @SerializedName("totalPage")
    private final int totalPage;
    public BasePageResponse(int currentPage, int totalPage) {
        super(false, null);
        this.currentPage = currentPage;
        this.totalPage = totalPage;
    }
    public BasePageResponse() {
        this(0, 0);
    }
    public final int getCurrentPage() {
        return currentPage;
    }
    public final int getTotalPage() {
        return totalPage;
    }
}
