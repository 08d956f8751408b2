/*
 * Gson reads the response's JSON "data" object into the property data as one PackageDetail; the
 * remaining fields come from BaseResponse.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torvofen.muro.talrevex.api.PackageDetail

data class GetPackageDetailResponse(
    @Expose
    @SerializedName("data")
    val data: PackageDetail
) : BaseResponse()
