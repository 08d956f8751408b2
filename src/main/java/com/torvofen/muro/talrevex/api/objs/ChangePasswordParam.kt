/*
 * Request body sending oldPassword and newPassword together, both required, under JSON keys that
 * match their property names.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChangePasswordParam (
    @field:[SerializedName("oldPassword") Expose]
    val oldPassword: String,

    @field:[SerializedName("newPassword") Expose]
    val newPassword : String
)
