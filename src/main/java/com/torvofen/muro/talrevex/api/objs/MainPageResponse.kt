/*
 * Gson model for the main page reply, grouping several song and package lists; paged lists come
 * paired with an Int total page count.
 */
package com.torvofen.muro.talrevex.api.objs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torvofen.muro.talrevex.api.TorvoNixSimple
import com.torvofen.muro.talrevex.api.HotSongSimple
import com.torvofen.muro.talrevex.api.PackageSimple
import com.torvofen.muro.talrevex.api.SongSimple

/**
 * JSON keys differ from property names, for example 24H_hot_song_list maps to hot24HSongArea, so
 * renaming a property keeps parsing intact while changing a SerializedName string breaks it.
 */
data class MainPageResponse(
    @Expose
    @SerializedName("last_list") val latestSongArea: List<SongSimple>,
    @Expose
    @SerializedName("last_list_total_page")  val latestSongTotalPage: Int,

    @Expose
    @SerializedName("mbm_last_list") val mbmLatestSongArea: List<SongSimple>,
    @Expose
    @SerializedName("mbm_last_list_total_page")  val mbmLatestSongTotalPage: Int,

    @Expose
    @SerializedName("hot_list") val hotSongArea: List<SongSimple>,
    @Expose
    @SerializedName("categories_list") val categoryArea: List<String>,
    @Expose
    @SerializedName("hot_package_list")  val torvoNixArea: List<PackageSimple>,
    @Expose
    @SerializedName("order") val mainPageSortOrder: List<String>,
    @Expose
    @SerializedName("24H_hot_song_list") val hot24HSongArea: List<HotSongSimple>,
    @Expose
    @SerializedName("24H_hot_song_list_total_page")  val hot24HSongTotalPage: Int,
    @Expose
    @SerializedName("7D_hot_package_list")  val hot7DPackageArea: List<TorvoNixSimple>

) : BaseResponse()
