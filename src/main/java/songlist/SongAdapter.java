/*
 * Paged RecyclerView adapter that shows SongSimple rows and sends row taps and icon taps to a
 * SongItemInteractCallback. Rows are diffed by song id and compared by equality. At bind time, two
 * predicates decide whether a row is marked as a local draft or as playing. Delete mode is fixed
 * for each adapter and decides, once per created holder, which action icons are visible.
 * Placeholder positions that have not loaded yet are left unbound.
 */
package songlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SongItemBaseBinding;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.SongSimple;

import androidx.paging.PagedListAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SongAdapter extends PagedListAdapter<SongSimple, SongAdapter.SongViewHolder> {
    public static final SongAdapter.Companion Companion = new SongAdapter.Companion(null);
    /**
     * Two rows are the same item when their song ids are equal, and unchanged when the songs are
     * equal.
     */
    private static final DiffUtil.ItemCallback<SongSimple> DIFF_CALLBACK = new DiffUtil.ItemCallback<SongSimple>() {
        @Override
        public boolean areContentsTheSame(SongSimple oldItem, SongSimple newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(SongSimple oldItem, SongSimple newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getSongId(), newItem.getSongId());
        }

        @Override
        public Object getChangePayload(SongSimple oldItem, SongSimple newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // With no payload, a changed item is rebound in full through onBindViewHolder.
            return null;
        }
    };
    private final SongAdapter2.SongItemInteractCallback callback;
    /**
     * Evaluated for each song on every bind; the default returns false for every song.
     */
    private final Function1<SongSimple, Boolean> checkLocalDraft;
    private final Function1<SongSimple, Boolean> checkPlaying;
    private final boolean isDeleteMode;

    // Kotlin default-arguments constructor: a set bit in mask selects the default for that parameter.
    public SongAdapter(boolean isDeleteMode, SongAdapter2.SongItemInteractCallback callback, Function1 checkLocalDraft, Function1 checkPlaying, int mask, DefaultConstructorMarker marker) {
        // Example: a mask of 12 (bits 4 and 8) replaces both predicates with the reject-all
        // default. A mask of 1 forces delete mode off. The callback is passed through unchanged
        // whatever the mask.
        this((mask & 1) != 0 ? false : isDeleteMode, callback, (mask & 4) != 0 ? SongPredicates.getRejectAllPredicate() : checkLocalDraft, (mask & 8) != 0 ? SongPredicates.getRejectAllPredicate() : checkPlaying);
    }

    /** Every parameter but the callback at its default: no delete mode, no draft or playing marks. */
    public SongAdapter(SongAdapter2.SongItemInteractCallback callback) {
        this(false, callback, SongPredicates.getRejectAllPredicate(), SongPredicates.getRejectAllPredicate());
    }

    public SongAdapter(boolean isDeleteMode, SongAdapter2.SongItemInteractCallback callback, Function1<? super SongSimple, Boolean> checkLocalDraft, Function1<? super SongSimple, Boolean> checkPlaying) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(checkLocalDraft, "checkLocalDraft");
        Intrinsics.checkNotNullParameter(checkPlaying, "checkPlaying");
        this.isDeleteMode = isDeleteMode;
        this.callback = callback;
        // The casts only narrow the wildcard function type so the predicates can be stored and
        // invoked on SongSimple.
        this.checkLocalDraft = (Function1<SongSimple, Boolean>) checkLocalDraft;
        this.checkPlaying = (Function1<SongSimple, Boolean>) checkPlaying;
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // getItem returns null for a position whose page has not loaded. Such a row is skipped, so
        // a recycled holder keeps its previous content until the item arrives.
        SongSimple song = (SongSimple) this.getItem(position);
        if (song != null) {
            holder.bind(song);
        }

    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row is not attached to the parent here, because RecyclerView attaches it itself.
        SongItemBaseBinding binding = SongItemBaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Delete mode is applied when the holder is created, so icon visibility is set once per
        // holder rather than on each bind.
        boolean deleteMode = this.isDeleteMode;
        Intrinsics.checkNotNull(binding);
        return new SongViewHolder(deleteMode, binding);
    }

    public final class SongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private final SongItemBaseBinding binding;
        private boolean isLocalDraft;
        private boolean isPlaying;
        /**
         * Null until the first bind; both click handlers ignore events while it is null.
         */
        private SongSimple song;

        public SongViewHolder(boolean isDeleteMode, SongItemBaseBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // The holder is the listener for the row root and three icons, and onClick tells them
            // apart by view id.
            binding.getRoot().setOnClickListener(this);
            binding.getRoot().setOnLongClickListener(this);
            binding.ivAddToPlaylist.setOnClickListener(this);
            binding.editIcon.setOnClickListener(this);
            binding.ivMoreAction.setOnClickListener(this);
            // 8 is View.GONE and 0 is View.VISIBLE. Delete mode shows the edit and more-action
            // icons and hides add-to-playlist. The extra action icon is hidden in both modes.
            if (isDeleteMode) {
                binding.ivExtraAction.setVisibility(View.GONE);
                binding.ivAddToPlaylist.setVisibility(View.GONE);
                binding.editIcon.setVisibility(View.VISIBLE);
                binding.ivMoreAction.setVisibility(View.VISIBLE);
            } else {
                binding.ivExtraAction.setVisibility(View.GONE);
                binding.ivAddToPlaylist.setVisibility(View.VISIBLE);
                binding.editIcon.setVisibility(View.GONE);
                binding.ivMoreAction.setVisibility(View.GONE);
            }

        }

        public final void bind(SongSimple song) {
            Intrinsics.checkNotNullParameter(song, "song");
            this.song = song;
            // Both predicates are re-run on every bind, so the marks follow the current draft and
            // playing state whenever a row is rebound.
            this.isLocalDraft = ((Boolean) SongAdapter.this.checkLocalDraft.invoke(song)).booleanValue();
            this.isPlaying = ((Boolean) SongAdapter.this.checkPlaying.invoke(song)).booleanValue();
            // Pushes the song and both flags into the layout's binding variables by numeric id.
            // executePendingBindings then applies them at once, so the row is updated before it is
            // drawn.
            this.binding.setVariable(40, this.song);
            this.binding.setVariable(18, this.isLocalDraft);
            this.binding.setVariable(35, this.isPlaying);
            this.binding.executePendingBindings();
            // The badge is shown only when the source is exactly "mbm" and hidden otherwise, so a
            // recycled row never keeps a stale badge.
            if (Intrinsics.areEqual(song.getSource(), "mbm")) {
                this.binding.ivMbmBadge.setVisibility(View.VISIBLE);
            } else {
                this.binding.ivMbmBadge.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            SongSimple song = this.song;
            SongAdapter adapter = SongAdapter.this;
            if (song != null) {
                // The add-to-playlist icon sends the same callback as a long press, and the edit
                // icon calls onRemoveSongFromPackage. A tap on the row root, or on any other view
                // with this listener, calls onEditSong.
                int id = v.getId();
                if (id == R.id.iv_add_to_playlist) {
                    adapter.callback.onLongClickSong(song);
                } else if (id == R.id.iv_edit_song) {
                    adapter.callback.onRemoveSongFromPackage(song);
                } else if (id == R.id.iv_more_action) {
                    adapter.callback.onMoreAction(song);
                } else {
                    adapter.callback.onEditSong(song);
                }
            }

        }

        @Override
        public boolean onLongClick(View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            SongSimple song = this.song;
            // Returns true only when a song is bound, which consumes the long press.
            boolean handled = false;
            if (song != null) {
                SongAdapter.this.callback.onLongClickSong(song);
                handled = true;
            }

            return handled;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
