/*
 * Maps the JSON object under the key data to deleteAccount, a DeleteAccount, so the Kotlin name
 * differs from the key in the JSON.
 */
package com.torvofen.muro.talrevex.api.objs

import com.torvofen.muro.talrevex.api.DeleteAccount
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeleteAccountResponse(
    @Expose
    @SerializedName("data")
    val deleteAccount: DeleteAccount
): BaseResponse()
