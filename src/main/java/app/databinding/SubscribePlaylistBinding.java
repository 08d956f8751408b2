/*
 * Binds the song list screen to a SongListViewModel. The loading flag drives the
 * SwipeRefreshLayout, and the playback state and song list feed the songs RecyclerView through
 * BindingAdapters. Each observable has a listener slot and a dirty bit: 0x1 loading, 0x2 playback
 * state, 0x4 songs, 0x8 selection model, 0x10 view model and 0x20 full invalidation. Setters and
 * change callbacks only set bits and request a rebind; executeBindings takes a copy of the bits
 * and updates only the views whose masks match.
 */
package app.databinding;

import android.support.v4.media.session.PlaybackStateCompat;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.SongSimple;

import app.adapter.BindingAdapters;
import melodytype.MelodyTypeSelectionViewModel;
import songlist.SongListViewModel;

public class SubscribePlaylistBinding extends SongListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids place views in slots 3 to 7 of the eight bindings slots; slot 0 is the root, and
        // slots 1 and 2 (the refresh layout and song list) have no entry here.
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.tool_bar, 4);
        sViewsWithIds.put(R.id.rv_melody_type_selection, 5);
        sViewsWithIds.put(R.id.tv_subscription_multiple_playlist_title, 6);
        sViewsWithIds.put(R.id.cv_subscribe_talrevex_multiple_playlist, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public SubscribePlaylistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, the refresh layout, the song list and the five views mapped by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SubscribePlaylistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five listener slots, dispatched in onFieldChange: 0 loading, 1 playback state, 2 song
        // list, 3 selection view model, 4 view model. The view arguments follow SongListBinding's
        // constructor order.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the binding tags on the two views that executeBindings writes to, now that they
        // are held in fields.
        this.songList.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 22 sets the selection view model and id 52 the song list view model; other ids return
        // false.
        if (22 == variableId) {
            setSelectionViewModel((MelodyTypeSelectionViewModel) variable);
        }
        else if (52 == variableId) {
            setViewModel((SongListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectionViewModel(@Nullable MelodyTypeSelectionViewModel SelectionViewModel) {
        // Only stores the reference: no listener, dirty bit or rebind follows.
        this.selectionViewModel = SelectionViewModel;
    }
    @Override
    public void setViewModel(@Nullable SongListViewModel ViewModel) {
        // Attaches slot 4 to the new view model so its property changes reach onChangeViewModel;
        // bit 0x10 then makes every branch that depends on the view model run again.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask, so the next pass reads all values and also applies the
            // refresh colours.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshing((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePlaybackState((ObservableField<PlaybackStateCompat>) object, fieldId);
            case 2 :
                return onChangeSongs((ObservableList<SongSimple>) object, fieldId);
            case 3 :
                return onChangeSelectionViewModel((MelodyTypeSelectionViewModel) object, fieldId);
            case 4 :
                return onChangeViewModel((SongListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefreshing(ObservableBoolean refreshing, int fieldId) {
        // Each of these handlers reacts only to fieldId 0, sets its own bit and returns true;
        // other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaybackState(ObservableField<PlaybackStateCompat> playbackState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSongs(ObservableList<SongSimple> songs, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectionViewModel(MelodyTypeSelectionViewModel SelectionViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(SongListViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a copy of the flags and clears them under the lock, so a change arriving
            // during the pass sets bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelLoadingI = false;
        ObservableBoolean viewModelLoading = null;
        PlaybackStateCompat viewModelPlaybackStateI = null;
        ObservableField<PlaybackStateCompat> viewModelPlaybackState = null;
        ObservableList<SongSimple> viewModelSongList = null;
        SongListViewModel viewModel = this.viewModel;

        // 0x37 is the union of the three data masks; with none of the loading, playback, songs,
        // view-model or invalidation bits set, nothing is re-read.
        if ((dirtyFlags & 0x37L) != 0) {


            // 0x31 = 0x20 | 0x10 | 0x1, so loading is re-read on a full invalidation, a new view
            // model or a loading change; flags 0x2 alone give 0x2 & 0x31 = 0 and skip this branch.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Moves slot 0 to the loading field of the current view model; with no view
                    // model, null is registered and the loading value stays false.
                    updateRegistration(0, viewModelLoading);


                    if((dirtyFlags & 0x31L) != 0) {
                        if(viewModelLoading != null) {
                            // read viewModel.loading.get()
                            viewModelLoadingI = viewModelLoading.get();
                        }
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playbackState
                        viewModelPlaybackState = viewModel.getPlaybackState();
                    }
                    // Keeps slot 1 on the current playbackState field, so its set() calls mark bit
                    // 0x2.
                    updateRegistration(1, viewModelPlaybackState);


                    if((dirtyFlags & 0x32L) != 0) {
                        if(viewModelPlaybackState != null) {
                            // read viewModel.playbackState.get()
                            viewModelPlaybackStateI = viewModelPlaybackState.get();
                        }
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.songList
                        viewModelSongList = viewModel.getSongList();
                    }
                // Registers on the list itself, which, unlike the other two values, is passed on
                // without being read.
                updateRegistration(2, viewModelSongList);
            }
        }
        // Uses the same masks as the reads above, so a view is updated only when its value was
        // recomputed; a playback change (0x2) calls only setPlaybackState and leaves the songs and
        // refreshing untouched.
        if ((dirtyFlags & 0x32L) != 0) {

            BindingAdapters.setPlaybackState(this.songList, viewModelPlaybackStateI);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            BindingAdapters.setSongList(this.songList, viewModelSongList);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            BindingAdapters.setRefreshing(this.refreshLayout, viewModelLoadingI);
        }
        // Only a full invalidation applies the colours, resolved from R.color.colorPrimary through
        // the refresh layout; a new view model leaves them as they are.
        if ((dirtyFlags & 0x20L) != 0) {

            BindingAdapters.setRefreshColors(this.refreshLayout, ViewDataBinding.getColorFromResource(refreshLayout, R.color.colorPrimary));
        }
    }
}
