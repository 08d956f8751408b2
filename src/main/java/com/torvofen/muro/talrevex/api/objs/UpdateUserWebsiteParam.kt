/*
 * Wraps one website string, which Gson serialises under the JSON key "website".
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateUserWebsiteParam(
	@Expose
	@SerializedName("website")
	val website: String
)
