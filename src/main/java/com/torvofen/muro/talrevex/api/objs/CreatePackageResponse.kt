/*
 * Reads the packageId string from the JSON response into a BaseResponse subclass.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CreatePackageResponse(
    @Expose
    @SerializedName("packageId")
    val packageId: String
): BaseResponse()
