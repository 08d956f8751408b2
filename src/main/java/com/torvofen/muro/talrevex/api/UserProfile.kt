package com.torvofen.muro.talrevex.api

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's profile: the "data" of GET user/, and the one row of the Room table
 * UserProfile. The parameter order is the column order UserProfileDaoImpl binds and reads.
 */
@Entity(tableName = "UserProfile")
data class UserProfile(
    @PrimaryKey @Expose @SerializedName("userId") val userId: String,
    @Expose @SerializedName("name") val userName: String?,
    @Expose @SerializedName("photoUrl") val photoUrl: String?,
    @Expose @SerializedName("packageCount") val packageCount: Int,
    @Expose @SerializedName("requestSongCount") val requestSongCount: Int,
    @Expose @SerializedName("followCount") val followCount: Int,
    @Expose @SerializedName("composeSongCount") val composeSongCount: Int,
    @Expose @SerializedName("deviceSn") val deviceSn: String?,
    @Expose @SerializedName("isAgreePolicy") val isAgreePolicy: Boolean,
    @Expose @SerializedName("userData") val userData: String?,
    @Expose @SerializedName("accountType") val accountType: String?,
    @Expose @SerializedName("isResetPassword") val isResetPassword: Boolean,
    @Expose @SerializedName("email") val accountEmail: String?,
    @Expose @SerializedName("website") val userWebsite: String?,
    @Expose @SerializedName("description") val userBio: String?,
    @Expose @SerializedName("location") val userLocation: String?
)
