package com.torvofen.muro.talrevex.api

import o8.a_2
import o8.c_2

/**
 * Two instances are equal exactly when their action strings match.
 */
data class ConnectionAssignSsid(
    @a_2
    @c_2("action")
    val action:String
)
