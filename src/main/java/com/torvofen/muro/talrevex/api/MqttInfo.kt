/*
 * Describes a device's login credentials and reported state as read from JSON. The raw serial and
 * status strings are exposed through getters that never return null. deviceStatus turns the status
 * text into an enum. talreVexHasNewVersion compares currentVersion against deviceVersion part by
 * part to decide whether an update exists.
 */
package com.torvofen.muro.talrevex.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MqttInfo(
    @Expose
    @SerializedName("username")
    val username: String,
    @Expose
    @SerializedName("password")
    val password: String,
    @Expose
    @SerializedName("currentVersion")
    val currentVersion: String?,
    @Expose
    @SerializedName("deviceModelName")
    val deviceModelName: String?,
    @Expose
    @SerializedName("deviceVersion")
    val deviceVersion: String?,
    @Expose
    @SerializedName("displayName")
    val displayName: String?,
    @Expose
    @SerializedName("ssidName")
    val ssidName: String?,
    @Expose
    @SerializedName("deviceSn")
    private val _deviceSn: String?,
    @Expose
    @SerializedName("deviceStatus")
    private val _deviceStatus: String = DeviceStatus.Offline.statusString,
    @Expose
    @SerializedName("enableCheckFirmwareUpdate")
    val enableCheckFirmwareUpdate: Boolean?
) {
    val deviceSn: String
        get() {
            return _deviceSn ?: ""
        }

    /**
     * Matches the raw text exactly and with case; any other value, such as an empty string, gives
     * Unknown. When the object is built in Kotlin without a status, the default text yields
     * Offline.
     */
    val deviceStatus: DeviceStatus
        get() {
            return when (_deviceStatus) {
                DeviceStatus.Online.statusString -> {
                    DeviceStatus.Online
                }
                DeviceStatus.Offline.statusString -> {
                    DeviceStatus.Offline
                }
                DeviceStatus.Updating.statusString -> {
                    DeviceStatus.Updating
                }
                DeviceStatus.Opl.statusString -> {
                    DeviceStatus.Opl
                }
                else -> {
                    DeviceStatus.Unknown
                }
            }
        }

    // Takes the first three dot-separated parts of the version as numbers
    private fun parseToVersionNumbers(version: String): List<Int> {
        // Parts after the third are ignored. Fewer than three parts, or a non-numeric part,
        // throws; the update check then reports no update.
        return version.split(".").subList(0, 3).map { it.toInt() }
    }

    /**
     * Returns true only when currentVersion is strictly greater than deviceVersion over the first
     * three parts, so equal versions give false.
     */
    fun talreVexHasNewVersion(): Boolean {
        // Without a serial number no update is reported, even if the versions differ.
        if (deviceSn.isBlank()) {
            return false
        }
        if (currentVersion == null || deviceVersion == null) {
            return false
        }

        val currentVersionNumbers = try { parseToVersionNumbers(currentVersion) } catch (e: RuntimeException) { return false }
        val deviceVersionNumbers = try { parseToVersionNumbers(deviceVersion) } catch (e: RuntimeException) { return false }
        // Compares major, minor and patch in turn, and the first unequal part decides. For
        // example, current 1.4.0 against device 1.3.9 returns true at the second part.
        for (i in 0..2) {
            if (currentVersionNumbers[i] > deviceVersionNumbers[i]) {
                return true
            }
            if (currentVersionNumbers[i] < deviceVersionNumbers[i]) {
                return false
            }
        }
        return false
    }

    companion object {
        enum class DeviceStatus(val statusString: String) {
            Online("online"),
            Offline("offline"),
            Updating("updating"),
            Opl("opl"),
            Unknown("unknown")
        }
    }
}
