/*
 * Reads the photoUrl JSON key into packagePhotoUrl, on top of the BaseResponse fields.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdatePackagePhotoResponse(
    @Expose @SerializedName("photoUrl") val packagePhotoUrl: String
) : BaseResponse()
