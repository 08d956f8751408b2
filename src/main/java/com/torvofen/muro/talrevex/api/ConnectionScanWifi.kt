/*
 * Gson model of a Wi-Fi scan: the JSON array ap maps to apList, and each entry holds an ssid, a
 * security label and an rssi.
 */
package com.torvofen.muro.talrevex.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConnectionScanWifi(
    @Expose
    @SerializedName("ap")
    val apList:List<AP>
) {
    data class AP(
        @Expose
        @SerializedName("ssid")
        val ssid:String,
        @Expose
        @SerializedName("security")
        val security:String,
        @Expose
        @SerializedName("rssi")
        val rssi:Int
    ){
        /**
         * Exact, case-sensitive match on "Open".
         */
        val securityOpen:Boolean
            get() = security == "Open"
    }
}
