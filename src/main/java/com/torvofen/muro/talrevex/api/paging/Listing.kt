/*
 * Bundles LiveData for paged items and error text, an optional empty-result flag and an optional
 * first-page-loaded flag, plus a refresh callback.
 */
package com.torvofen.muro.talrevex.api.paging

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

data class Listing<T>(
    val pagedList: LiveData<PagedList<T>>,
    val errorMsg: LiveData<String>,
    val refresh: () -> Unit,
    val emptyResult: LiveData<Boolean>? = null,
    val firstPageLoaded: LiveData<Boolean>? = null
)
