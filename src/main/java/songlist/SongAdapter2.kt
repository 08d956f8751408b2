/*
 * Shows a list of songs in a RecyclerView, highlights the row whose hashCode matches the
 * "hashCode" extra of a playing PlaybackStateCompat, and lets the user reorder rows by dragging.
 * The rows come from setSongs, which uses a DiffUtil pass or a full refresh. updatePlaybackState
 * moves the highlight with Boolean payloads, which the three-argument onBindViewHolder applies
 * without a full rebind. The drag hooks run in the order onDragStart, onItemMove and onDragEnd.
 * They snapshot the order, move entries, and report the new order to the callback only when it
 * differs. songs and playingIndex are shared state, and every method that reorders or replaces
 * songs also remaps playingIndex.
 */
package songlist

import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SongItemBaseBinding
import com.torvofen.muro.talrevex.R
import com.torvofen.muro.talrevex.api.SongSimple
import com.torvofen.muro.talrevex.home.player.service.BrowseRequest

/**
 * The callback receives all row clicks and the final order after a drag.
 */
class SongAdapter2(private val playerService: BrowseRequest?, private val callback: SongItemInteractCallback): RecyclerView.Adapter<SongAdapter2.SongViewHolder>(),
    SongSwipeCallback.SongTouchAdapter {
    /**
     * Passed to each row on a full bind. setPlaying does not refresh rows, so a change only shows
     * on the next full bind.
     */
    private var playing: Boolean = false
    private val songs: ArrayList<SongSimple> = arrayListOf()
    /**
     * Snapshot taken in onDragStart so onDragEnd can tell whether a drag changed anything.
     */
    private val orderBeforeRearrange: ArrayList<SongSimple> = arrayListOf()
    /**
     * Position of the highlighted row in songs, or -1 when no row is highlighted.
     */
    private var playingIndex: Int = -1

    override fun onBindViewHolder(holder: SongViewHolder, position: Int) {
        // The adapter-wide playing flag is passed as the holder's hideSelectBox argument.
        holder.bind(songs[position], playingIndex == position, playing)
    }

    override fun onBindViewHolder(holder: SongViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // The only payloads sent are the Booleans from updatePlaybackState, so only the
            // selected state is rebound. For example, notifyItemChanged(2, true) selects row 2
            // here.
            holder.setSelected(payloads[0] as Boolean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SongItemBaseBinding.inflate(inflater, parent, false)
        return SongViewHolder(playerService, binding)
    }

    override fun getItemCount(): Int = songs.size

    /**
     * A null state, a missing hash or any state other than STATE_PLAYING clears the highlight. A
     * hash found in no row also gives -1, because indexOfFirst returns -1.
     */
    fun updatePlaybackState(playbackState: PlaybackStateCompat?) {
        val lastPlayingIndex = playingIndex
        val songHashCode = playbackState?.extras?.getString("hashCode")
        playingIndex = if (playbackState != null && songHashCode != null && playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
            val index = songs.indexOfFirst {
                    it.hashCode == songHashCode
                }
            index
        } else {
            -1
        }

        // Only the old and new rows are refreshed, and only when the index actually changed.
        if (lastPlayingIndex != playingIndex) {
            if (lastPlayingIndex != -1) {
                notifyItemChanged(lastPlayingIndex, false)
            }
            if (playingIndex != -1) {
                notifyItemChanged(playingIndex, true)
            }
        }
    }

    fun setSongs(songList: List<SongSimple>) {
        // The playing position is remapped by hash into the new list before songs is replaced. If
        // that song is gone, indexOfFirst gives -1.
        val playingHash = songs.getOrNull(playingIndex)?.hashCode
        playingIndex = if (playingHash != null) songList.indexOfFirst { it.hashCode == playingHash } else -1
        // The diff is used only when there is a real old list. An empty list, or one whose first
        // entry is a dummy, gets a full refresh instead.
        if (songs.isNotEmpty()
            && !songs[0].isDummy
            ) {
            // The diff is calculated while songs still holds the old entries, and the updates are
            // dispatched only after the new ones are in place.
            val result = DiffUtil.calculateDiff(SongDiffCallback(songs, songList))
            songs.clear()
            songs.addAll(songList)
            result.dispatchUpdatesTo(this)
        } else {
            songs.clear()
            songs.addAll(songList)
            notifyDataSetChanged()
        }
    }

    override fun onDragEnd() {
        // ArrayList equality compares the entries pairwise in order, so only a changed order
        // reaches the callback.
        if (orderBeforeRearrange == songs) {
            Log.d("SongAdapter", "onRearrangeFinish: same order, do nothing")
        } else {
            Log.d("SongAdapter", "onRearrangeFinish: rearrange!")
            songs.map { it.songName }.forEach {
                Log.d("SongAdapter", it)
            }
            // The adapter's own list object is passed, not a copy.
            callback.onRearrangePackageSongs(songs)
        }
    }

    /**
     * Rejects no-op and out-of-range moves. The moved entry shifts the rows between the two
     * positions, matching notifyItemMoved.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if (fromPosition == toPosition) {
            return false
        } else if (fromPosition < 0 || fromPosition >= songs.size) {
            return false
        } else if (toPosition < 0 || toPosition >= songs.size) {
            return false
        } else {
            return try {
                songs.add(toPosition, songs.removeAt(fromPosition))
                // Keeps the highlight on the same song after the move. For example, with
                // playingIndex 3, a move from 1 to 4 gives 2, and with playingIndex 2, a move from
                // 4 to 1 gives 3.
                playingIndex = when {
                    playingIndex == fromPosition -> toPosition
                    fromPosition < playingIndex && playingIndex <= toPosition -> playingIndex - 1
                    toPosition <= playingIndex && playingIndex < fromPosition -> playingIndex + 1
                    else -> playingIndex
                }
                notifyItemMoved(fromPosition, toPosition)
                true
            } catch (iobe: IndexOutOfBoundsException) {
                false
            }
        }
    }

    override fun onDragStart() {
        Log.d("SongAdapter", "onRearrangeStart")
        orderBeforeRearrange.clear()
        orderBeforeRearrange.addAll(songs)
    }

    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    /**
     * The icon visibility set in init depends only on the browse type, and it is fixed for the
     * life of the holder.
     */
    inner class SongViewHolder(playerService: BrowseRequest?, private val binding: SongItemBaseBinding): RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        private var song: SongSimple? = null
        private var selected: Boolean = false
        init {
            // A null playerService falls to the else branch, which shows only the add icon.
            when (playerService?.type) {
                BrowseRequest.BrowseType.MyPackage,
                BrowseRequest.BrowseType.DevicePackage -> {
                    binding.ivRemoveFromPlaylist.visibility = View.GONE
                    binding.ivAddToPlaylist.visibility = View.GONE
                    binding.ivExtraAction.visibility = View.GONE
                    binding.ivMoreAction.visibility = View.VISIBLE
                }

                BrowseRequest.BrowseType.OfflinePackage -> {
                    binding.ivRemoveFromPlaylist.visibility = View.VISIBLE
                    binding.ivAddToPlaylist.visibility = View.GONE
                    binding.ivExtraAction.visibility = View.GONE
                    binding.ivMoreAction.visibility = View.GONE
                }

                else -> {
                    binding.ivRemoveFromPlaylist.visibility = View.GONE
                    binding.ivAddToPlaylist.visibility = View.VISIBLE
                    binding.ivExtraAction.visibility = View.GONE
                    binding.ivMoreAction.visibility = View.GONE
                }
            }
            // The extra-action icon gets no listener. Clicks on the root and on the three other
            // icons all go through onClick.
            binding.root.setOnClickListener(this)
            binding.ivRemoveFromPlaylist.setOnClickListener(this)
            binding.ivAddToPlaylist.setOnClickListener(this)
            binding.ivMoreAction.setOnClickListener(this)
        }

        fun bind(song: SongSimple, selected: Boolean, hideSelectBox: Boolean) {
            this.song = song
            this.selected = selected
            // Hides the icon while the flag is set, and shows it again for offline packages
            // once the flag is cleared.
            if (hideSelectBox) {
                binding.ivRemoveFromPlaylist.visibility = View.GONE
            } else if (playerService?.type == BrowseRequest.BrowseType.OfflinePackage) {
                binding.ivRemoveFromPlaylist.visibility = View.VISIBLE
            }
            // 40 and 35 are the binding variable ids of the song and its selected state
            binding.setVariable(40, this.song)
            binding.setVariable(35, this.selected)
            binding.executePendingBindings()
            // Only the exact source "mbm" shows the badge. The badge is reset on every bind,
            // because holders are recycled.
            if (song.source == "mbm") {
                binding.ivMbmBadge.visibility = View.VISIBLE
            } else {
                binding.ivMbmBadge.visibility = View.GONE
            }
        }

        /**
         * Updates only the selected variable, leaving the song binding untouched. This is the path
         * the payload bind uses.
         */
        fun setSelected(selected: Boolean) {
            this.selected = selected
            binding.setVariable(35, this.selected)
            binding.executePendingBindings()
        }

        override fun onClick(view: View) {
            // The local copy allows a smart cast. Clicks that arrive before the first bind are
            // ignored.
            val song = song
            if (song != null) {
                when (view.id) {
                    // The add icon reports through onLongClickSong. Any other clicked view,
                    // including the root, goes to onEditSong.
                    R.id.iv_add_to_playlist -> callback.onLongClickSong(song)
                    R.id.iv_more_action -> callback.onMoreAction(song)
                    R.id.iv_remove_from_playlist -> callback.onRemoveFromPlaylist(song)
                    else -> {
                        callback.onEditSong(song)
                    }
                }
            }
        }
    }

    companion object

    /**
     * Every method defaults to logging an error, so an implementer overrides only the ones its
     * list uses.
     */
    interface SongItemInteractCallback {
        fun onEditSong(songSimple: SongSimple) {
            Log.e("SongAdapter", "SongItemInteractCallback.onEditSong not implements")
        }
        fun onLongClickSong(songSimple: SongSimple) {
            Log.e("SongAdapter", "SongItemInteractCallback.onLongClickSong not implements")
        }
        fun onMoreAction(songSimple: SongSimple) {
            Log.e("SongAdapter", "SongItemInteractCallback.onMoreAction not implements")
        }
        fun onRemoveFromPlaylist(songSimple: SongSimple) {
            Log.e("SongAdapter", "SongItemInteractCallback.onRemoveFromPlaylist not implements")
        }
        fun onClickMoreAction(songSimple: SongSimple) {
            Log.e("SongAdapter", "SongItemInteractCallback.onClickMoreAction not implements")
        }
        fun onRemoveSongFromPackage(songSimple: SongSimple) {
            Log.e("SongAdapter", "SongItemInteractCallback.onRemoveSongFromPackage not implements")
        }
        fun onRearrangePackageSongs(newSongList: List<SongSimple>) {
            Log.e("SongAdapter", "SongItemInteractCallback.onRearrangePackageSongs not implements")
        }
    }
}
