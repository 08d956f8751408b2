/*
 * Declares the binding for R.layout.public_song_paged_list_frag. It exposes the app bar, progress
 * bar, two recycler views and toolbar as final fields, plus two bindable view models. inflate
 * passes the layout to ViewDataBinding.inflateInternal, which builds the concrete binding, and
 * casts the result to this type. The setters are left to that subclass, which stores values in the
 * protected fields that the getters return.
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

import melodytype.MelodyTypeSelectionViewModel;
import app.dradano.DradaNoViewModel;

public abstract class DradaNoPagedListBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView songRecyclerView;
    @NonNull
    public final RecyclerView pagedRecyclerView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Protected so the subclass setter can store the value; it is null until something sets it.
     */
    @Bindable
    protected MelodyTypeSelectionViewModel playerViewModel;
    @Bindable
    protected DradaNoViewModel songsViewModel;

    /**
     * _localFieldCount goes straight to the base class, which sizes its observable registrations
     * from it. The views arrive already located and are stored as given.
     */
    protected DradaNoPagedListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar, ProgressBar progressBar, RecyclerView songRecyclerView, RecyclerView pagedRecyclerView
        , Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.progressBar = progressBar;
        this.songRecyclerView = songRecyclerView;
        this.pagedRecyclerView = pagedRecyclerView;
        this.toolbar = toolbar;
    }
    public abstract void setPlayerViewModel(@Nullable MelodyTypeSelectionViewModel playerViewModel);
    @Nullable
    public MelodyTypeSelectionViewModel getPlayerViewModel() {
        return playerViewModel;
    }
    public abstract void setSongsViewModel(@Nullable DradaNoViewModel songsViewModel);
    @Nullable
    public DradaNoViewModel getSongsViewModel() {
        return songsViewModel;
    }

    @NonNull
    public static DradaNoPagedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DradaNoPagedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the layout yields a binding of another type.
        return (DradaNoPagedListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.public_song_paged_list_frag, root, attachToRoot, component);
    }
}
