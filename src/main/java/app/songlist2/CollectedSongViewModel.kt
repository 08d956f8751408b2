package app.songlist2

import android.app.Application
import android.util.Log
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import app.adapter.BaseViewModel
import app.muro2.MuroRepository
import app.styles.SingleLiveEvent
import com.torvofen.muro.talrevex.api.SongSimple
import com.torvofen.muro.talrevex.api.paging.Listing
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest

/**
 * The songs a user has collected, page by page (GET user/songs_collected/{userId}/{page}/). The
 * user comes from the CollectedSong request set with [setPlayerMeta].
 */
class CollectedSongViewModel(context: Application, private val repository: MuroRepository) : BaseViewModel(context) {

    companion object {
        const val LOG_TAG = "CollectedSongViewModel"
    }

    private val request = MutableLiveData<BrowseRequest>()
    private val listing: LiveData<Listing<SongSimple>> =
        Transformations.map(request) { repository.getSongListing(it) }

    /** True until the first page of the current request has arrived. */
    val loading = ObservableBoolean(true)

    val pagingData: LiveData<PagedList<SongSimple>> =
        Transformations.map(Transformations.switchMap(listing) { it.pagedList }) { pagedList ->
            loading.set(false)
            pagedList
        }
    val searchError: LiveData<String> = Transformations.switchMap(listing) { it.errorMsg }
    val isEmpty: LiveData<Boolean> = Transformations.map(pagingData) { it.isEmpty() }
    val nonEmptyState = MutableLiveData<Boolean>()

    /** A song long-pressed, to be added to one of the user's packages. */
    val songSelected = SingleLiveEvent<SongSimple>()

    /** Plays the collected list from the song tapped. */
    val playRequest = SingleLiveEvent<BrowseRequest>()

    /** Loads the list a CollectedSong request names; the same request again keeps the list. */
    fun setPlayerMeta(meta: BrowseRequest?) {
        if (meta == null || meta.type != BrowseRequest.BrowseType.CollectedSong || meta == request.value) {
            return
        }
        loading.set(true)
        request.value = meta
    }

    fun editSong(song: SongSimple) {
        Log.i(LOG_TAG, "editSong: $song")
        val userId = request.value?.packageId ?: return
        playRequest.value = BrowseRequest.factory.createCollectedSongs(userId, song.songId, song.page, song.totalPage)
    }

    fun longClickSong(song: SongSimple) {
        songSelected.value = song
    }
}
