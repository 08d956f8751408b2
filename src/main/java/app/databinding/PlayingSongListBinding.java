/*
 * Declares the binding for R.layout.fragment_paged_playing_song_list. It exposes two app bars, a
 * progress bar, two recycler views and a toolbar, with one bindable PagedPlayingSongListViewModel.
 * inflate delegates to ViewDataBinding.inflateInternal and casts the result. The concrete subclass
 * implements setPlayingListViewModel and stores the value in the protected field that the getter
 * returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.player.list.PagedPlayingSongListViewModel;

public abstract class PlayingSongListBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final AppBarLayout bottomAppBar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView playingList;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @Bindable
    protected PagedPlayingSongListViewModel playingListViewModel;

    protected PlayingSongListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar, AppBarLayout bottomAppBar, ProgressBar progressBar
        , RecyclerView playingList, RecyclerView pagedRecycler, Toolbar toolbar) {
        // The base class receives the observable slot count; the views that follow are stored
        // unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bottomAppBar = bottomAppBar;
        this.progressBar = progressBar;
        this.playingList = playingList;
        // The pagedRecycler argument is stored as recyclerView, while playingList keeps its own
        // name.
        this.recyclerView = pagedRecycler;
        this.toolbar = toolbar;
    }
    /**
     * Abstract here, so the subclass decides how a new view model is stored and rebound.
     */
    public abstract void setPlayingListViewModel(@Nullable PagedPlayingSongListViewModel playingListViewModel);
    @Nullable
    public PagedPlayingSongListViewModel getPlayingListViewModel() {
        return playingListViewModel;
    }

    @NonNull
    public static PlayingSongListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the overload below with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlayingSongListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PlayingSongListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_paged_playing_song_list, root, attachToRoot, component);
    }
}
