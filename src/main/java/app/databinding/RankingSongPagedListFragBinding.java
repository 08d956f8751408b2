/*
 * Abstract binding for the ranking_song_paged_list_frag layout. It holds the app bar, the progress
 * bar, two recycler views and the toolbar as final fields, and also keeps a MelodyViewModel and a
 * MelodyTypeSelectionViewModel. The two setters are abstract, while the getters return the
 * protected fields mViewModel and mAdapter. inflate creates the instance through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

public abstract class RankingSongPagedListFragBinding extends ViewDataBinding {
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final android.widget.ProgressBar progressBar;
    public final androidx.recyclerview.widget.RecyclerView songList;
    public final androidx.recyclerview.widget.RecyclerView typeList;
    public final androidx.appcompat.widget.Toolbar toolbar;
    protected app.melody.MelodyViewModel mViewModel;
    protected melodytype.MelodyTypeSelectionViewModel mAdapter;
    /**
     * _localFieldCount is passed to ViewDataBinding as the number of observable slots to reserve,
     * and the five views are stored unchanged.
     */
    protected RankingSongPagedListFragBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView songList
        , androidx.recyclerview.widget.RecyclerView typeList
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.progressBar = progressBar;
        this.songList = songList;
        this.typeList = typeList;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(app.melody.MelodyViewModel ViewModel);
    public app.melody.MelodyViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * setAdapter and getAdapter take and return a MelodyTypeSelectionViewModel, held in mAdapter.
     */
    public abstract void setAdapter(melodytype.MelodyTypeSelectionViewModel Adapter);
    public melodytype.MelodyTypeSelectionViewModel getAdapter() {
        return mAdapter;
    }
    public static RankingSongPagedListFragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument overload differs only in the
        // component it passes to inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RankingSongPagedListFragBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (RankingSongPagedListFragBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ranking_song_paged_list_frag, root, attachToRoot, component);
    }
}
