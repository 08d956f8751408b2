/*
 * Declares the app bar, song list and toolbar of the playing-song-list layout, together with its
 * PlayingSongListViewModel variable. A subclass supplies setViewModel, and getViewModel returns
 * whatever that setter stored, or null before it is called. Callers create instances through
 * inflate, which inflates R.layout.fragment_playing_song_list with the default component unless
 * one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.player.list.PlayingSongListViewModel;

public abstract class FragmentPlayingSongListBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout2;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar2;

  protected PlayingSongListViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register. The three views
   * arrive already located.
   */
  protected FragmentPlayingSongListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout2, RecyclerView recyclerView,
      Toolbar toolbar2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout2 = appBarLayout2;
    this.recyclerView = recyclerView;
    this.toolbar2 = toolbar2;
  }

  public abstract void setViewModel(PlayingSongListViewModel viewModel);

  public PlayingSongListViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentPlayingSongListBinding inflate(
    LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    Object component = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentPlayingSongListBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding
      .<FragmentPlayingSongListBinding>inflateInternal(inflater, R.layout.fragment_playing_song_list, root, attachToRoot, component);
  }
}
