/*
 * Binds the music library screen's views to a MusicLibraryViewModel and a
 * MelodyTypeSelectionViewModel using the androidx data binding dirty-flag scheme. Setters and
 * observable-change callbacks only set bits in dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits, fetches again only the view-model lists whose bits are set,
 * and pushes them into the RecyclerViews through BindingAdapters. Each observable fetched from the
 * view model is registered in a numbered slot, and onFieldChange maps that slot back to its bit.
 * Clicks on the four title views and contentLayout come back through onClick, which reads the
 * current view models at click time.
 */
package app.databinding;

import android.support.v4.media.session.PlaybackStateCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.PackageSimple;
import com.torvofen.muro.talrevex.api.SongSimple;
import app.adapter.BindingAdapters;
import app.callback.ClickHandler;
import home.library.MusicLibraryViewModel;
import melodytype.MelodyTypeSelectionViewModel;

public class MusicLibraryBinding extends MusicLibraryFragBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by resource id rather than by binding tag; each value is the view's index in
        // the array that mapBindings fills, here indexes 11 to 21 of its 22 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 11);
        sViewsWithIds.put(R.id.rv_melody_type_selection, 12);
        sViewsWithIds.put(R.id.tv_unsubscribe, 13);
        sViewsWithIds.put(R.id.tv_unsubscribe_tried, 14);
        sViewsWithIds.put(R.id.iv_go_subscribe_hint, 15);
        sViewsWithIds.put(R.id.nsv_music_lib_container, 16);
        sViewsWithIds.put(R.id.tv_title_hot_songs, 17);
        sViewsWithIds.put(R.id.tv_title_hot_packages, 18);
        sViewsWithIds.put(R.id.tv_title_latest_songs, 19);
        sViewsWithIds.put(R.id.tv_title_mbm_latest_songs, 20);
        sViewsWithIds.put(R.id.tv_title_category, 21);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView tvTitleFirst;
    @NonNull
    private final TextView tvTitleSecond;
    @NonNull
    private final TextView tvTitleThird;
    @NonNull
    private final TextView tvTitleFourth;
    // listeners
    private final View.OnClickListener onClickListener3;
    private final View.OnClickListener onClickListener1;
    private final View.OnClickListener onClickListener5;
    private final View.OnClickListener onClickListener4;
    private final View.OnClickListener onClickListener2;
    /**
     * Meaning of the dirtyFlags bits: 0x1 is the getCategories list, 0x2 getLatestSongs, 0x4
     * getMbmLatestSongs, 0x8 getHot7DPackages, 0x10 getHot24HSongs, 0x20 the playback state, 0x40
     * libraryHandler, 0x80 libraryViewModel, and 0x100 is set only by invalidateAll. The field
     * starts at this -1 (all bits) until the constructor's invalidateAll replaces it with 0x100.
     */
    private static final int REBIND_DIRTY_FLAGS_ALL = -1;
    // State
    private long dirtyFlags = REBIND_DIRTY_FLAGS_ALL;

    /**
     * mapBindings walks the view tree under root and returns a 22-slot array of views (indexes 0
     * to 21), which the private constructor casts into fields.
     */
    public MusicLibraryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private MusicLibraryBinding(DataBindingComponent bindingComponent, View root
        ,Object[] bindings
        ) {
        // 8 is the number of observable slots and matches the localFieldId cases 0 to 7 in
        // onFieldChange. Each bindings index selects the view that mapBindings placed there, so a
        // layout change that moves views must change these indexes and casts with it.
        super(bindingComponent, root, 8
            , (ImageView) bindings[15]
            , (NestedScrollView) bindings[16]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[9]
            , (RecyclerView) bindings[12]
            , (LinearLayout) bindings[1]
            , (Toolbar) bindings[11]
            , (TextView) bindings[21]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
        );
        // Views at indexes 0 to 10 were found through their binding tags; once each view is held,
        // setting its tag to null clears that marker.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitleFirst = (TextView) bindings[2];
        this.tvTitleFirst.setTag(null);
        this.tvTitleSecond = (TextView) bindings[4];
        this.tvTitleSecond.setTag(null);
        this.tvTitleThird = (TextView) bindings[6];
        this.tvTitleThird.setTag(null);
        this.tvTitleFourth = (TextView) bindings[8];
        this.tvTitleFourth.setTag(null);
        this.playlistList.setTag(null);
        this.songList.setTag(null);
        this.hotSongList.setTag(null);
        this.artistList.setTag(null);
        this.genreList.setTag(null);
        this.contentLayout.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        this.onClickListener3 = new app.callback.ClickHandler(this, 3);
        this.onClickListener1 = new app.callback.ClickHandler(this, 1);
        this.onClickListener5 = new app.callback.ClickHandler(this, 5);
        this.onClickListener4 = new app.callback.ClickHandler(this, 4);
        this.onClickListener2 = new app.callback.ClickHandler(this, 2);
        // The first pass after construction wires the listeners and loads every list, because
        // invalidateAll sets 0x100 and every mask in executeBindings includes it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing, because 0x100 on its own is enough to make every branch of
        // executeBindings run.
        synchronized(this) {
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet reached the views; only executeBindings
            // clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 22 and 52 are the same variable ids that the setters pass to notifyPropertyChanged; any
        // other id returns false, telling the caller that this layout has no such variable.
        if (22 == variableId) {
            setLibraryHandler((MelodyTypeSelectionViewModel) variable);
        }
        else if (52 == variableId) {
            setLibraryViewModel((MusicLibraryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLibraryHandler(@Nullable MelodyTypeSelectionViewModel LibraryHandler) {
        // Slot 6 watches the handler, and its changes come back through onFieldChange case 6 as
        // the same 0x40 bit. No mask in executeBindings includes 0x40, because the handler is only
        // read in onClick when a title is tapped.
        updateRegistration(6, LibraryHandler);
        this.libraryHandler = LibraryHandler;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setLibraryViewModel(@Nullable MusicLibraryViewModel LibraryViewModel) {
        // Slot 7 watches the view model. Setting it marks 0x80, which every data mask in
        // executeBindings includes, so all six observables are fetched and registered again on the
        // next pass.
        updateRegistration(7, LibraryViewModel);
        this.libraryViewModel = LibraryViewModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; each case casts the object
        // back to the type registered in that slot and turns the change into its dirty bit. A true
        // result makes the framework schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableArrayList<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLatestSongs((androidx.databinding.ObservableArrayList<SongSimple>) object, fieldId);
            case 2 :
                return onChangeMbmSongs((androidx.databinding.ObservableArrayList<SongSimple>) object, fieldId);
            case 3 :
                return onChangePackages((androidx.databinding.ObservableArrayList<PackageSimple>) object, fieldId);
            case 4 :
                return onChangeHotSongs((androidx.databinding.ObservableArrayList<SongSimple>) object, fieldId);
            case 5 :
                return onChangePlaybackState((androidx.databinding.ObservableField<PlaybackStateCompat>) object, fieldId);
            case 6 :
                return onChangeItem((MelodyTypeSelectionViewModel) object, fieldId);
            case 7 :
                return onChangeViewModel((MusicLibraryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableArrayList<java.lang.String> ObservableTitle, int fieldId) {
        // Only fieldId 0, a change to the whole observable, is acted on; any other id returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(MelodyTypeSelectionViewModel Item, int fieldId) {
        // For the two view models, fieldId 0 means all properties changed; a notification for one
        // named property carries another id and is ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePackages(androidx.databinding.ObservableArrayList<PackageSimple> ObservableHot7DPackages, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaybackState(androidx.databinding.ObservableField<PlaybackStateCompat> ObservablePlaybackState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(MusicLibraryViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLatestSongs(androidx.databinding.ObservableArrayList<SongSimple> ObservableLatestSongs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHotSongs(androidx.databinding.ObservableArrayList<SongSimple> ObservableHot24HSongs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMbmSongs(androidx.databinding.ObservableArrayList<SongSimple> ObservableMbmLatestSongs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a change that arrives while views
        // are being updated sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MusicLibraryViewModel libraryViewModel = this.libraryViewModel;
        PlaybackStateCompat playbackStateValue = null;
        androidx.databinding.ObservableArrayList<java.lang.String> title;
        androidx.databinding.ObservableArrayList<SongSimple> latestSongs;
        androidx.databinding.ObservableArrayList<SongSimple> mbmLatestSongs;
        androidx.databinding.ObservableArrayList<PackageSimple> hot7DPackages;
        androidx.databinding.ObservableArrayList<SongSimple> hot24HSongs;

        // 0x1bf is every bit except 0x40, so a change to the handler alone skips this block. Each
        // inner mask combines one data bit with 0x80 and 0x100. For example, a change in the hot
        // 24H songs list sets 0x10: only 0x190 matches, so just that list is fetched and bound
        // again. A new view model (0x80) matches all six masks.
        if ((dirtyFlags & 0x1bfL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                // With no view model every observable is null, and registering null in a slot
                // drops the listener from whatever was registered there before.
                if (libraryViewModel != null) {
                    title = libraryViewModel.getCategories();
                } else {
                    title = null;
                }
                // Registering slot 0 lets later edits to this list reach onChangeTitle.
                updateRegistration(0, title);
            } else {
                // This null is never read, because the setter that would use it is guarded by the
                // same mask.
                title = null;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (libraryViewModel != null) {
                    latestSongs = libraryViewModel.getLatestSongs();
                } else {
                    latestSongs = null;
                }
                updateRegistration(1, latestSongs);
            } else {
                latestSongs = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (libraryViewModel != null) {
                    mbmLatestSongs = libraryViewModel.getMbmLatestSongs();
                } else {
                    mbmLatestSongs = null;
                }
                updateRegistration(2, mbmLatestSongs);
            } else {
                mbmLatestSongs = null;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (libraryViewModel != null) {
                    hot7DPackages = libraryViewModel.getHot7DPackages();
                } else {
                    hot7DPackages = null;
                }
                updateRegistration(3, hot7DPackages);
            } else {
                hot7DPackages = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (libraryViewModel != null) {
                    hot24HSongs = libraryViewModel.getHot24HSongs();
                } else {
                    hot24HSongs = null;
                }
                updateRegistration(4, hot24HSongs);
            } else {
                hot24HSongs = null;
            }
            // The ObservableField itself is registered, so a new playback state reaches
            // onChangePlaybackState; only the value read from it is passed on.
            if ((dirtyFlags & 0x1a0L) != 0) {
                androidx.databinding.ObservableField<PlaybackStateCompat> ObservablePlaybackState;
                if (libraryViewModel != null) {
                    ObservablePlaybackState = libraryViewModel.getPlaybackState();
                } else {
                    ObservablePlaybackState = null;
                }
                updateRegistration(5, ObservablePlaybackState);
                if (ObservablePlaybackState != null) {
                    // The held value may be null, and a null value is passed to the adapters
                    // unchanged.
                    playbackStateValue = ObservablePlaybackState.get();
                }
            }
        } else {
            // Nothing below runs on this path, since every later mask overlaps 0x1bf.
            playbackStateValue = null;
            title = null;
            latestSongs = null;
            mbmLatestSongs = null;
            hot7DPackages = null;
            hot24HSongs = null;
        }
        // Listeners are wired only on a full invalidation; because they read the view models at
        // click time, a new view model needs no new wiring.
        if ((dirtyFlags & 0x100L) != 0) {
            // Wiring by id: tvTitleFirst uses id 2, tvTitleSecond id 3, tvTitleThird id 4,
            // tvTitleFourth id 5 and contentLayout id 1, so the listener field numbers do not
            // follow the view order.
            this.tvTitleFirst.setOnClickListener(onClickListener2);
            this.tvTitleSecond.setOnClickListener(onClickListener3);
            this.tvTitleThird.setOnClickListener(onClickListener4);
            this.tvTitleFourth.setOnClickListener(onClickListener5);
            this.contentLayout.setOnClickListener(onClickListener1);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // playlistList is fed the getCategories list, and songList below gets the
            // getHot7DPackages list.
            BindingAdapters.setCategoryList(this.playlistList, title);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            BindingAdapters.setPackageList(this.songList, hot7DPackages);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // All three song lists get the same playback state; in a pass where both bits are set,
            // the state is applied before their song lists are replaced.
            BindingAdapters.setPlaybackState(this.hotSongList, playbackStateValue);
            BindingAdapters.setPlaybackState(this.artistList, playbackStateValue);
            BindingAdapters.setPlaybackState(this.genreList, playbackStateValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // hotSongList shows getHot24HSongs, artistList shows getLatestSongs and genreList
            // shows getMbmLatestSongs.
            BindingAdapters.setSongList(this.hotSongList, hot24HSongs);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            BindingAdapters.setSongList(this.artistList, latestSongs);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            BindingAdapters.setSongList(this.genreList, mbmLatestSongs);
        }
    }

    @Override
    public final void onClick(int id, View view) {
        // Each case reads the current fields at click time and does nothing while the library view
        // model is null; a null handler is passed on as is.
        switch(id) {
                case 1: {

                        MusicLibraryViewModel libraryViewModel = this.libraryViewModel;
                        boolean libraryViewModelNotNull = libraryViewModel != null;
                        if (libraryViewModelNotNull) {
                            // Id 1 comes from contentLayout.
                            libraryViewModel.requestLogout();
                        }
                    break;
                }
                case 2: {

                        MusicLibraryViewModel libraryViewModel = this.libraryViewModel;
                        MelodyTypeSelectionViewModel libraryHandler = this.libraryHandler;
                        boolean libraryViewModelNotNull = libraryViewModel != null;
                        if (libraryViewModelNotNull) {
                            // Ids 2 to 5 come from the title views in order, first to fourth, and
                            // each passes the current handler to its own show method.
                            libraryViewModel.showHotPlaylist(libraryHandler);
                        }
                    break;
                }
                case 3: {

                        MusicLibraryViewModel libraryViewModel = this.libraryViewModel;
                        MelodyTypeSelectionViewModel libraryHandler = this.libraryHandler;
                        boolean libraryViewModelNotNull = libraryViewModel != null;
                        if (libraryViewModelNotNull) {
                            libraryViewModel.showTorvoNixList(libraryHandler);
                        }
                    break;
                }
                case 4: {

                        MusicLibraryViewModel libraryViewModel = this.libraryViewModel;
                        MelodyTypeSelectionViewModel libraryHandler = this.libraryHandler;
                        boolean libraryViewModelNotNull = libraryViewModel != null;
                        if (libraryViewModelNotNull) {
                            libraryViewModel.showHotSongs(libraryHandler);
                        }
                    break;
                }
                case 5: {

                        MusicLibraryViewModel libraryViewModel = this.libraryViewModel;
                        MelodyTypeSelectionViewModel libraryHandler = this.libraryHandler;
                        boolean libraryViewModelNotNull = libraryViewModel != null;
                        if (libraryViewModelNotNull) {
                            libraryViewModel.showLatestSongs(libraryHandler);
                        }
                    break;
                }
        }
    }
}
