package com.torvofen.muro.talrevex.api

import o8.a_2
import o8.c_2

/**
 * Unlike the other payloads here, every field is non-null with no fallback getter.
 */
data class DeviceSetting(
    @field:a_2 @field:c_2("displayName") val displayName: String,
    @field:a_2 @field:c_2("motorSpeed") val motorSpeed: Int,
    @field:a_2 @field:c_2("motorAftTime") val motorAftTime: Int,
    @field:a_2 @field:c_2("dstEnabled") val dstEnabled: Boolean,
    @field:a_2 @field:c_2("dstOffsetMinutes") val dstOffsetMinutes: Int
)
