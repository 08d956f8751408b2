package com.torvofen.muro.talrevex.api.objs

import o8.Expose
import o8.SerializedName

/**
 * Defaults to true, so constructing it without arguments sends agreement.
 */
data class AgreePolicyParam (
    @field:[SerializedName("isAgreePolicy") Expose]
    val isAgreePolicy : Boolean = true)
