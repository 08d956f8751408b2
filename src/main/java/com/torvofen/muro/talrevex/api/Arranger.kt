package com.torvofen.muro.talrevex.api

import o8.a_2
import o8.c_2

/**
 * Mutable properties; equality and hashCode cover all five fields.
 */
data class Arranger(
    @a_2
    @c_2("title")
    var title:String,
    @a_2
    @c_2("price")
    var price:Float,
    @a_2
    @c_2("photoUrl")
    var photoUrl:String,
    @a_2
    @c_2("link")
    var link:String,
    @a_2
    @c_2("fiverrId")
    var fiverrId:String
)
