/*
 * Exposes the progress bar, the RecyclerView and the toolbar of the search_song_paged_list_frag
 * layout, along with a SongListViewModel field. A concrete subclass implements setViewModel and
 * passes the views to the protected constructor. The inflate overloads create the binding from
 * R.layout.search_song_paged_list_frag and cast it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.muro.talrevex.R;

import app.songlist.SongListViewModel;

public abstract class SearchSongPagedListFragBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Protected so that subclass code can store the model, and getViewModel returns it unchanged.
   */
  protected SongListViewModel mViewModel;

  /**
   * The views are assigned in the order progressBar, recyclerView, toolbar.
   */
  protected SearchSongPagedListFragBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable SongListViewModel viewModel);

  @Nullable
  public SongListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SearchSongPagedListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchSongPagedListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument goes to inflateInternal as given, and the cast holds only while the
    // layout maps to a subclass of this type.
    return (SearchSongPagedListFragBinding) ViewDataBinding.inflateInternal(inflater, R.layout.search_song_paged_list_frag, root, attachToRoot, component);
  }
}
