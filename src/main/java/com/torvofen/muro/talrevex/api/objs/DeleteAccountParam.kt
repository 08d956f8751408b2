package com.torvofen.muro.talrevex.api.objs

import o8.a_2
import o8.c_2

/**
 * deleteToken is a plain non-null String; this class does no checks on it.
 */
data class DeleteAccountParam(
    @a_2
    @c_2("deleteToken")
    val deleteToken: String
)
