/*
 * Gson writes this as a JSON object with a string "key" and a boolean "value".
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdatePushNotificationConfigParam(
	@Expose
	@SerializedName("key")
	val key: String,
	@Expose
	@SerializedName("value")
	val value: Boolean
)
