package com.torvofen.muro.talrevex.api.objs

import o8.a_2
import o8.c_2

/**
 * These labels use snake_case, unlike the camelCase labels in the other classes.
 */
data class EnableCheckFWUpdateParam(
    @a_2
    @c_2("device_sn")
    val deviceSN: String,
    @a_2
    @c_2("enable_check_firmware_update")
    val shouldCheckUpdate: Boolean
)
