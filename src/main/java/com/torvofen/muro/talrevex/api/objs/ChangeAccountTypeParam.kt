/*
 * Request body sending an email together with a newType string, both required and non-null.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChangeAccountTypeParam (
    @field:[SerializedName("email") Expose]
    val email : String,
    @field:[SerializedName("newType") Expose]
    val newType: String
)
