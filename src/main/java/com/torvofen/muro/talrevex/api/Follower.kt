package com.torvofen.muro.talrevex.api

import o8.a_2
import o8.c_2

data class Follower(
        @a_2
        @c_2("photoUrl")
        val photoUrl: String,
        @a_2
        @c_2("name")
        val userName: String,
        @a_2
        @c_2("userId")
        val userId: String
)
