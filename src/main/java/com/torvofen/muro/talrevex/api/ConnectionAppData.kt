package com.torvofen.muro.talrevex.api

import o8.a_2
import o8.c_2

/**
 * Equality, hashCode and toString all include jwt along with ctrl_id.
 */
data class ConnectionAppData(
    @a_2
    @c_2("ctrl_id")
    val ctrl_id:String,
    @a_2
    @c_2("jwt")
    val jwt:String
)
