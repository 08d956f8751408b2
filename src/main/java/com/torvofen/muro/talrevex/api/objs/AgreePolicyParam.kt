/*
 * Gson request body whose isAgreePolicy flag defaults to true when the caller omits it.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AgreePolicyParam (
    @field:[SerializedName("isAgreePolicy") Expose]
    val isAgreePolicy : Boolean = true)
