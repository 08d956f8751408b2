/*
 * Request body with a single required reason string.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReportParam(
        @field:[Expose SerializedName("reason")] val reason: String
)
