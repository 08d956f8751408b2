/*
 * Gson request body describing one alarm, in which every field is nullable.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Three properties go out under JSON keys unlike their own names: utcTime is sent as atTime,
 * duration as repeatMode, and gmtOffsetSec as gmtOffset.
 */
data class AlarmParam (
    @field:[SerializedName("atTime") Expose]
    val utcTime : String?,

    @field:[SerializedName("alarmName") Expose]
    val alarmName: String?,

    @field:[SerializedName("isLaunch") Expose]
    val isLaunch: Boolean?,

    @field:[SerializedName("weekDays") Expose]
    val weekDays: List<String>?,

    @field:[SerializedName("packageId") Expose]
    val packageId: String?,

    @field:[SerializedName("repeatMode") Expose]
    val duration: String?,
    @field:[SerializedName("gmtOffset") Expose]
    val gmtOffsetSec: Int?,
    @field:[SerializedName("playMode") Expose]
    val playMode: String?
)
