/*
 * Request body with three required, non-null strings (platform, subscription id and token), each
 * under its own JSON key.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PurchasePlanParam(
        @field:[Expose SerializedName("platform")] val platform: String,
        @field:[Expose SerializedName("subscriptionId")] val subscriptionId: String,
        @field:[Expose SerializedName("token")] val token: String
)
