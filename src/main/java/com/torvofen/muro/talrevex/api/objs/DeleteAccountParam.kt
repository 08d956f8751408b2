/*
 * Request body carrying a deleteToken string under the JSON key deleteToken.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeleteAccountParam(
    @Expose
    @SerializedName("deleteToken")
    val deleteToken: String
)
