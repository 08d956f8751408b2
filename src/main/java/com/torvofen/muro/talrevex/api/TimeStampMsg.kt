package com.torvofen.muro.talrevex.api

import o8.a_2
import o8.c_2

/**
 * Keeps the timestamp as a raw String; nothing here parses it.
 */
data class TimeStampMsg constructor(
	@a_2 @c_2("timestamp") val timestamp: String
)
