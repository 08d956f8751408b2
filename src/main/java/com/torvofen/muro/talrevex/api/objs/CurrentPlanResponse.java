/*
 * Reply carrying a CurrentPlan under the hyphenated JSON key remove-limit, next to the status and
 * message inherited from BaseResponse; unlike some sibling replies it has no no-argument
 * constructor.
 */
package com.torvofen.muro.talrevex.api.objs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.torvofen.muro.talrevex.api.CurrentPlan;

public final class CurrentPlanResponse extends BaseResponse {

    @Expose
    @SerializedName("remove-limit")
    private final CurrentPlan removeLimit;
    public CurrentPlanResponse(CurrentPlan removeLimit) {
        super(false, null);
        this.removeLimit = removeLimit;
    }
    public final CurrentPlan getRemoveLimit() {
        return removeLimit;
    }
}
