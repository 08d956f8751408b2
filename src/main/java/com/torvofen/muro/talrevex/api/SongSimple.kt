/*
 * Carries one song's fields, which Gson fills from JSON, and converts them between the forms a
 * media session passes around. Every field is stored nullable, and each public getter substitutes
 * a default, so callers never see null. The Parcel pair writes and reads fields in one fixed
 * order. generateMediaItem copies the fields into description extras, createMediaMetadata turns
 * those extras into mostly string metadata, and the createFrom overloads rebuild a SongSimple from
 * a SongDetail, a queue item or metadata, so their extras keys must stay identical. Duration is
 * stored in seconds but exposed and exchanged in milliseconds.
 */
package com.torvofen.muro.talrevex.api

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SongSimple constructor(
    @Expose @SerializedName("hashCode") private val _hashCode: String?,
    @Expose @SerializedName("songId") private val _songId: String?,
    @Expose @SerializedName("songName") private val _songName: String?,
    @Expose @SerializedName("photoUrl") private val _photoUrl: String?,
    @Expose @SerializedName("ownerName") private val _ownerName: String?,
    @Expose @SerializedName("isPublic") private val _isPublic: Boolean?,
    @Expose @SerializedName("isCommentOpen") private val _isCommentOpen: Boolean?,
    @Expose @SerializedName("listenTimes") private val _listenTimes: Int?,
    @Expose @SerializedName("userId") private val _userId: Int?,
    @Expose @SerializedName("time") private val _timeInSeconds: Int?,
    @Expose @SerializedName("code") private val _code: String?,
    @Expose @SerializedName("source") private val _source: String?,
    private var _page: Int?,
    private var _totalPage: Int?
) : Parcelable {

    /**
     * This property is separate from the hashCode() function that the data class generates from
     * all constructor fields.
     */
    val hashCode get() = _hashCode.orEmpty()

    val songId get() = _songId.orEmpty()

    val songName get() = _songName.orEmpty()

    val photoUrl get() = _photoUrl.orEmpty()

    val ownerName get() = _ownerName.orEmpty()

    val isPublic get() = _isPublic ?: false

    val isCommentOpen get() = _isCommentOpen ?: false

    val listenTimes get() = _listenTimes ?: 0

    /**
     * -1 here matches the -1 that writeToParcel stores for a null id.
     */
    val userId get() = _userId ?: -1

    // Duration in milliseconds
    val time get() = (_timeInSeconds ?: 0).toLong() * 1000L

    val code get() = _code ?: ""

    val source get() = _source ?: ""

    /**
     * Setting page changes a constructor field, so it also changes this object's data class equals
     * and hashCode results.
     */
    var page
        get() = _page ?: 1
        set(page) { _page = page }

    var totalPage
        get() = _totalPage ?: 1
        set(totalPage) { _totalPage = totalPage }

    /**
     * Only a null or "" id counts; an id of " " is not a dummy.
     */
    val isDummy get() = _songId.isNullOrEmpty()

    /**
     * Reads in exactly the order writeToParcel writes. Nulls do not survive the trip: booleans
     * come back false, ints 0 (userId -1), and page and totalPage 1.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readByte() != 0.toByte(), parcel.readByte() != 0.toByte(),
        parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(),
        parcel.readString(), parcel.readInt(), parcel.readInt()
    )

    /**
     * Null strings go through as null, but booleans and ints are written with their defaults; a
     * new field must be added here and in the Parcel constructor at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_hashCode)
        parcel.writeString(_songId)
        parcel.writeString(_songName)
        parcel.writeString(_photoUrl)
        parcel.writeString(_ownerName)
        parcel.writeByte(if (_isPublic == true) 1 else 0)
        parcel.writeByte(if (_isCommentOpen == true) 1 else 0)
        parcel.writeInt(_listenTimes ?: 0)
        parcel.writeInt(_userId ?: -1)
        parcel.writeInt(_timeInSeconds ?: 0)
        parcel.writeString(_code)
        parcel.writeString(_source)
        parcel.writeInt(_page ?: 1)
        parcel.writeInt(_totalPage ?: 1)
    }

    override fun describeContents() = 0

    /**
     * Extras take values from the getters, so nulls arrive already defaulted, for example a null
     * _userId as -1 and 90 stored seconds as a duration of 90000.
     */
    fun generateMediaItem(): MediaBrowserCompat.MediaItem {
        val description = MediaDescriptionCompat.Builder()
            .setTitle(songName)
            .setMediaId(songId)
            .setSubtitle(ownerName)
            .setExtras(Bundle().apply {
                putString("hash_code", hashCode)
                // This literal equals MediaMetadataCompat.METADATA_KEY_DURATION, the key
                // createMediaMetadata and createFrom(queueItem) read the duration from.
                putLong("android.media.metadata.DURATION", time)
                putInt("userId", userId)
                putBoolean("isPublic", isPublic)
                putBoolean("isCommentOpen", isCommentOpen)
                putInt("listenTimes", listenTimes)
                putString("photoUrl", photoUrl)
                putString("code", code)
                putString("source", source)
                putInt("page", page)
                putInt("totalPage", totalPage)
            }).build()
        return MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SongSimple> = object : Parcelable.Creator<SongSimple> {
            override fun createFromParcel(parcel: Parcel) = SongSimple(parcel)

            override fun newArray(size: Int) = arrayOfNulls<SongSimple?>(size)
        }

        /**
         * SongDetail's time is treated as milliseconds; 185400 becomes 185 seconds, and any
         * remainder is dropped.
         */
        fun createFrom(songDetail: SongDetail) = SongSimple(
            songDetail.hashCode, songDetail.songId, songDetail.songName, songDetail.photoUrl,
            songDetail.ownerName, songDetail.isPublic, songDetail.isCommentOpen,
            songDetail.listenTimes, songDetail.userId, (songDetail.time / 1000).toInt(),
            songDetail.code, songDetail.source, songDetail.page, songDetail.totalPage
        )

        /**
         * Bundle.getInt and getBoolean return 0 and false for absent keys, so the "?:" fallbacks
         * apply only when extras is null; then userId becomes "", which createFrom(metadata) reads
         * as no song. likeCount and dislikeCount are never put by generateMediaItem, so they come
         * out "0". Booleans become "1" or "0" and ints decimal strings, the forms
         * createFrom(metadata) parses back.
         */
        fun MediaDescriptionCompat.createMediaMetadata(): MediaMetadataCompat = with(extras) {
            MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title?.toString())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, subtitle?.toString())
                .putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, subtitle?.toString())
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, this?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) ?: 0L)
                .putString("hash_code", this?.getString("hash_code"))
                .putString("userId", this?.getInt("userId")?.toString() ?: "")
                .putString("isPublic", if (this?.getBoolean("isPublic") == true) "1" else "0")
                .putString("isCommentOpen", if (this?.getBoolean("isCommentOpen") == true) "1" else "0")
                .putString("listenTimes", this?.getInt("listenTimes")?.toString() ?: "0")
                .putString("likeCount", this?.getInt("likeCount")?.toString() ?: "0")
                .putString("dislikeCount", this?.getInt("dislikeCount")?.toString() ?: "0")
                .putString("photoUrl", this?.getString("photoUrl"))
                .putString("code", this?.getString("code") ?: "")
                .putString("source", this?.getString("source") ?: "")
                .putString("page", this?.getInt("page")?.toString() ?: "1")
                .putString("totalPage", this?.getInt("totalPage")?.toString() ?: "1")
                .build()
        }

        /**
         * Returns null when the queue item has no description; missing extras leave every extras
         * field null, so the getters later supply defaults.
         */
        fun createFrom(queueItem: MediaSessionCompat.QueueItem) =
            queueItem.description?.let { description ->
                val extras = description.extras
                val mediaId = queueItem.description.mediaId
                val mediaTitle = queueItem.description.title?.toString()
                val mediaArtist = queueItem.description.subtitle?.toString()
                // Milliseconds back to seconds, for example 185400 to 185.
                val mediaDuration = ((extras?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) ?: 0L) / 1000).toInt()
                val hashCode = extras?.getString("hash_code")
                val userId = extras?.getInt("userId")
                val isPublic = extras?.getBoolean("isPublic")
                val isCommentOpen = extras?.getBoolean("isCommentOpen")
                val listenTimes = extras?.getInt("listenTimes")
                val thumb = extras?.getString("photoUrl")
                val code = extras?.getString("code")
                val source = extras?.getString("source")
                // An extras Bundle without a "page" key yields 0 here, not null, so page reads 0
                // rather than the default 1.
                val page = extras?.getInt("page")
                val totalPage = extras?.getInt("totalPage")

                SongSimple(
                    hashCode, mediaId, mediaTitle, thumb, mediaArtist,
                    isPublic, isCommentOpen, listenTimes, userId, mediaDuration, code, source, page, totalPage
                )
            }

        /**
         * Returns null when the userId string is blank; otherwise the numeric strings are parsed
         * back to ints and only "1" counts as true for the boolean fields.
         */
        fun createFrom(metadata: MediaMetadataCompat) = metadata.getString("userId")!!.takeIf { it.isNotBlank() }
            ?.let { userId ->
                SongSimple(
                    metadata.getString("hash_code"), metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID),
                    metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE), metadata.getString("photoUrl"),
                    metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE),
                    metadata.getString("isPublic") == "1", metadata.getString("isCommentOpen") == "1",
                    metadata.getString("listenTimes").toInt(), userId.toInt(), (metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) / 1000).toInt(),
                    metadata.getString("code"), metadata.getString("source"), metadata.getString("page")!!.toInt(), metadata.getString("totalPage")!!.toInt()
                )
            }
    }
}
