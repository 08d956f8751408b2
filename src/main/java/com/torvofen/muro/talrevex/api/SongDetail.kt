/*
 * Holds one song's details as parsed from JSON by Gson, and passes them between Android components
 * as a Parcelable. Gson fills the nullable private fields by their serialized names, and the
 * public getters swap any missing value for a default. writeToParcel and the Parcel constructor
 * must list the fields in the same order and with matching types, or each later field is read from
 * the wrong position.
 */
package com.torvofen.muro.talrevex.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because any JSON key may be absent; _page and _totalPage have no Gson
 * annotations and can be changed later through the page and totalPage setters.
 */
data class SongDetail(
    @Expose @SerializedName("hashCode") private val _hashCode: String?,
    @Expose @SerializedName("songId") private val _songId: String?,
    @Expose @SerializedName("songName") private val _songName: String?,
    @Expose @SerializedName("photoUrl") private val _photoUrl: String?,
    @Expose @SerializedName("ownerName") private val _ownerName: String?,
    @Expose @SerializedName("isPublic") private val _isPublic: Boolean?,
    @Expose @SerializedName("isCommentOpen") private val _isCommentOpen: Boolean?,
    @Expose @SerializedName("listenTimes") private val _listenTimes: Int?,
    @Expose @SerializedName("likeCount") private val _likeCount: Int?,
    @Expose @SerializedName("dislikeCount") private val _dislikeCount: Int?,
    @Expose @SerializedName("userId") private val _userId: Int?,
    @Expose @SerializedName("code") private val _code: String?,
    @Expose @SerializedName("source") private val _source: String?,
    @Expose @SerializedName("fileUrl") private val _fileUrl: String?,
    @Expose @SerializedName("description") private val _description: String?,
    @Expose @SerializedName("packageCount") private val _packageCount: Int?,
    @Expose @SerializedName("time") private val _timeInSeconds: Int?,
    @Expose @SerializedName("categories") private val _categories: List<String>?,
    @Expose @SerializedName("commentsCount") private val _commentsCount: Int?,
    private var _page: Int?,
    private var _totalPage: Int?
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel wrote them; nullable Ints come back non-null
     * because the writer has already put defaults in place of nulls.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * Null Int and Boolean fields are written as their getter defaults, so a parceled copy returns
     * the same getter values but can no longer tell an absent value from a default one.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(_hashCode)
            writeString(_songId)
            writeString(_songName)
            writeString(_photoUrl)
            writeString(_ownerName)
            // A null flag is written as 0 and so reads back as false.
            writeByte(if (_isPublic == true) 1 else 0)
            writeByte(if (_isCommentOpen == true) 1 else 0)
            writeInt(_listenTimes ?: 0)
            writeInt(_likeCount ?: 0)
            writeInt(_dislikeCount ?: 0)
            // -1 matches the userId getter default, so a missing id reads back as -1 after a round
            // trip.
            writeInt(_userId ?: -1)
            writeString(_code)
            writeString(_source)
            writeString(_fileUrl)
            writeString(_description)
            writeInt(_packageCount ?: 0)
            writeInt(_timeInSeconds ?: 0)
            writeStringList(_categories)
            writeInt(_commentsCount ?: 0)
            writeInt(_page ?: 1)
            writeInt(_totalPage ?: 1)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds Parcelable instances through a static field named CREATOR, which naming the
     * companion object CREATOR supplies.
     */
    companion object CREATOR : Parcelable.Creator<SongDetail> {
        override fun createFromParcel(parcel: Parcel): SongDetail {
            return SongDetail(parcel)
        }

        override fun newArray(size: Int): Array<SongDetail?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No getter returns null; the time getter multiplies by 1000L, so the result is a Long and,
     * for example, 215 seconds gives 215000 with no Int overflow.
     */
    val categories get() = _categories ?: emptyList()
    val code get() = _code ?: ""
    val commentsCount get() = _commentsCount ?: 0
    val description get() = _description ?: ""
    val dislikeCount get() = _dislikeCount ?: 0
    val fileUrl get() = _fileUrl ?: ""
    val hashCode get() = _hashCode ?: ""
    val likeCount get() = _likeCount ?: 0
    val listenTimes get() = _listenTimes ?: 0
    val ownerName get() = _ownerName ?: ""
    val packageCount get() = _packageCount ?: 0
    var page: Int get() = _page ?: 1
        set(value) {_page = value}
    val photoUrl get() = _photoUrl ?: ""
    val songId get() = _songId ?: ""
    val songName get() = _songName ?: ""
    val source get() = _source ?: ""
    // seconds to milliseconds
    val time get() = (_timeInSeconds ?: 0) * 1000L
    var totalPage: Int get() = _totalPage ?: 1
        set(value) {_totalPage = value}
    val userId get() = _userId ?: -1
    val isCommentOpen get() = _isCommentOpen ?: false
    val isPublic get() = _isPublic ?: false

}
