/*
 * Paged response whose JSON data array becomes packageList, next to whatever BasePageResponse
 * holds.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torvofen.muro.talrevex.api.PackageSimple

data class PackageListPageResponse(
        @field:[Expose SerializedName("data")] var packageList: List<PackageSimple>
) : BasePageResponse() {
}
