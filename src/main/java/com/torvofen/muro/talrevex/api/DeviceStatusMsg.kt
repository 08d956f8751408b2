package com.torvofen.muro.talrevex.api

import o8.a_2
import o8.c_2

data class DeviceStatusMsg(
        @a_2
        @c_2("device_status")
        val deviceStatus: String
)
