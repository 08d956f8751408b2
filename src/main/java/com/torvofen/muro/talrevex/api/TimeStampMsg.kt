/*
 * Holds the timestamp string that Gson reads from the "timestamp" key.
 */
package com.torvofen.muro.talrevex.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TimeStampMsg constructor(
	@Expose @SerializedName("timestamp") val timestamp: String
)
