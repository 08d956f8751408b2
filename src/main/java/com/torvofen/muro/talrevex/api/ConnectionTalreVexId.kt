package com.torvofen.muro.talrevex.api

import o8.a_2
import o8.c_2

/**
 * Two instances are equal exactly when their nid strings match.
 */
data class ConnectionTalreVexId(
    @a_2
    @c_2("nid")
    val nid:String
)
