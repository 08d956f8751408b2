package com.torvofen.muro.talrevex.api

import o8.a_2
import o8.c_2

data class ConnectionTalreVexInfo(
    @a_2
    @c_2("nid")
    val nid:String,

    @a_2
    @c_2("name")
    private val _name:String?
) {
    /**
     * Never null: a null _name falls back to the fixed default.
     */
    val name:String
        get() {
            return _name ?: "N20"
        }
}
