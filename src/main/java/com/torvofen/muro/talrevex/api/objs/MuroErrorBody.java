/*
 * Error reply body whose non_field_errors key fills a list of messages; the list stays null until
 * set, and the getter hands out that same list.
 */
package com.torvofen.muro.talrevex.api.objs;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MuroErrorBody {

    @Expose
    @SerializedName("non_field_errors")
    private ArrayList<String> nonFieldErrors;
    public MuroErrorBody() {
        super();
    }
    public final ArrayList<String> getNonFieldErrors() {
        return nonFieldErrors;
    }
}
