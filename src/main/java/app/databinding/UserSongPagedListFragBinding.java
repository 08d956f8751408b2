/*
 * Holds the app bar, progress bar, recycler view and toolbar of the user_song_paged_list_frag
 * layout, along with the SongListViewModel that the layout reads. The view model is the layout's
 * one bindable variable. A subclass implements setViewModel, and getViewModel returns whatever
 * mViewModel holds. Static inflate and bind calls go through ViewDataBinding with this layout's
 * id, and use DataBindingUtil's default component when none is passed.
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

import songlist2.SongListViewModel;

/**
 * Abstract binding for user_song_paged_list_frag: app bar, progress bar, song list and toolbar.
 * Subclasses implement setViewModel.
 */
public abstract class UserSongPagedListFragBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected SongListViewModel mViewModel;

  protected UserSongPagedListFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Left to subclasses, which can reach mViewModel directly.
   */
  public abstract void setViewModel(@Nullable SongListViewModel viewModel);

  @Nullable
  public SongListViewModel getViewModel() {
    // Null before setViewModel has first stored a value.
    return mViewModel;
  }

  @NonNull
  public static UserSongPagedListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserSongPagedListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the layout to inflate and the binding class to build for it.
    return ViewDataBinding.<UserSongPagedListFragBinding>inflateInternal(inflater, R.layout.user_song_paged_list_frag, root, attachToRoot, component);
  }

  public static UserSongPagedListFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserSongPagedListFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the data binding library pick the binding class for view; the cast to
    // this type follows.
    return (UserSongPagedListFragBinding)bind(component, view, R.layout.user_song_paged_list_frag);
  }
}
