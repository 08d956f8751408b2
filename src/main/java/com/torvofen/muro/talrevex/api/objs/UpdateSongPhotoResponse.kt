/*
 * Gson fills songPhotoUrl from the JSON "photoUrl" key; the class extends BaseResponse.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpdateSongPhotoResponse(
	@Expose
	@SerializedName("photoUrl")
	val songPhotoUrl: String
) : BaseResponse()
