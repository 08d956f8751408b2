/*
 * Gson reads the JSON "data" object into a UserProfile exposed as userProfile, on a BaseResponse
 * subclass.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torvofen.muro.talrevex.api.UserProfile

data class UserProfileResponse(
	@Expose
	@SerializedName("data")
	val userProfile: UserProfile
) : BaseResponse()
