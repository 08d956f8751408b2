package com.torvofen.muro.talrevex.api

import o8.a_2
import o8.c_2

data class ConnectionScanWifi(
    @a_2
    @c_2("ap")
    val apList:List<AP>
) {
    data class AP(
        @a_2
        @c_2("ssid")
        val ssid:String,
        @a_2
        @c_2("security")
        val security:String,
        @a_2
        @c_2("rssi")
        val rssi:Int
    ){
        /**
         * Exact, case-sensitive match; any other security label counts as not open.
         */
        val securityOpen:Boolean
            get() = security == "Open"
    }
}
