/*
 * SongDraft holds the fields of a song draft and passes them between Android components as a
 * Parcelable. The secondary constructor reads fields in the same order that writeToParcel writes
 * them, and CREATOR rebuilds drafts through that constructor. Any new field must be added to both
 * at the same position. Derived flags report a blank name, a blank melody type and an empty style
 * selection.
 */
package com.torvofen.muro.talrevex.api

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class SongDraft(
    var songId: String = "",
    val songName: String = "",
    val isPublic: Boolean = false,
    val isCommentOpen: Boolean = false,
    val description: String = "",
    val songStyle: SongStyle? = null,
    val bpm: Float = 60f,
    val timeSignature: String = DEFAULT_TIME_SIGNATURE,
    val midiFileUri: Uri? = null,
    val songMelodyType: String = "",
    var photoDataUri: Uri? = null
) : Parcelable {

    /**
     * Null strings fall back to empty text, but timeSignature falls back to "4/4". Any nonzero
     * byte decodes as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readParcelable(SongStyle::class.java.classLoader),
        parcel.readFloat(),
        parcel.readString() ?: "4/4",
        parcel.readParcelable(Uri::class.java.classLoader),
        parcel.readString() ?: "",
        parcel.readParcelable(Uri::class.java.classLoader)
    )

    // True only when a style array exists and none of its entries is selected
    val isStyleSelectNothing: Boolean
        get() = songStyle?.run { selectedStyle?.none { it } } ?: false

    /**
     * Booleans are stored as one byte each, 1 or 0. songStyle is written with the caller's flags,
     * while both Uris are written with 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(songId)
        parcel.writeString(songName)
        parcel.writeByte(if (isPublic) 1 else 0)
        parcel.writeByte(if (isCommentOpen) 1 else 0)
        parcel.writeString(description)
        parcel.writeParcelable(songStyle, flags)
        parcel.writeFloat(bpm)
        parcel.writeString(timeSignature)
        parcel.writeParcelable(midiFileUri, 0)
        parcel.writeString(songMelodyType)
        parcel.writeParcelable(photoDataUri, 0)
    }

    override fun describeContents() = 0

    /**
     * isBlank counts whitespace-only text as blank, so "  " gives true.
     */
    val isSongMelodyTypeBlank: Boolean
        get() = songMelodyType.isBlank()

    val isSongNameBlank: Boolean
        get() = songName.isBlank()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SongDraft> = object : Parcelable.Creator<SongDraft> {
            override fun createFromParcel(parcel: Parcel): SongDraft {
                return SongDraft(parcel)
            }

            override fun newArray(size: Int): Array<SongDraft?> {
                return arrayOfNulls(size)
            }
        }
        // Same value as the parcel constructor's fallback when the stored time signature is null.
        const val DEFAULT_TIME_SIGNATURE = "4/4"
    }
}
