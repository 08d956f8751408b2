package com.torvofen.muro.talrevex.api

import o8.a_2
import o8.c_2

/**
 * Immutable; equality compares all five fields, including commentId and photoUrl.
 */
data class Comment (
    @a_2
    @c_2("id")
    val commentId:String,
    @a_2
    @c_2("userId")
    val userId:String,
    @a_2
    @c_2("userName")
    val userName:String,
    @a_2
    @c_2("content")
    val content:String,
    @a_2
    @c_2("photoUrl")
    val photoUrl:String
)
