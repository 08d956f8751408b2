/*
 * Base binding for the collected-song list layout: it holds the app bar, progress bar, list and
 * toolbar views plus the bindable view model, and its static inflate methods build the concrete
 * binding from R.layout.collected_song_paged_list_frag.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

import app.songlist2.CollectedSongViewModel;

public abstract class CollectedSongPagedListBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Written only through a subclass's setViewModel, so getViewModel returns null until one is
     * bound.
     */
    @Bindable
    protected CollectedSongViewModel mViewModel;

    protected CollectedSongPagedListBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, ProgressBar progress, RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable CollectedSongViewModel viewModel);

    @Nullable
    public CollectedSongViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CollectedSongPagedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default component registered with DataBindingUtil, which may
        // be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CollectedSongPagedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its generated binding; attachToRoot
        // keeps LayoutInflater's meaning of adding the view to root when true.
        return ViewDataBinding.<CollectedSongPagedListBinding>inflateInternal(inflater, R.layout.collected_song_paged_list_frag, root, attachToRoot, component);
    }
}
