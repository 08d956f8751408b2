/*
 * Gson model for a device package reply whose data object nests one offline package and a list of
 * device packages.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torvofen.muro.talrevex.api.PackageSimple

data class MuroDevicePackageListResponse(
    @Expose
    @SerializedName("data") var devicePackagesData: DevicePackageData
) : BaseResponse() {
    /**
     * Both fields are var, so callers can replace parsed values in place.
     */
    data class DevicePackageData(
        @Expose
        @SerializedName("deviceOfflinePackage") var deviceOfflinePackage: PackageSimple,
        @Expose
        @SerializedName("devicePackages") var devicePackages: List<PackageSimple>
    )
}
