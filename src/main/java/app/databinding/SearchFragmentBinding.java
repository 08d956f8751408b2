/*
 * Holds the views of the search_frag layout and the SearchViewModel bound to them. The views are
 * two constraint Groups, a NestedScrollView of results, song and package RecyclerViews, a toolbar
 * and five text views. A concrete subclass built through inflate implements setViewModel.
 * getViewModel returns the protected viewModel field, which this class never writes itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.muro.talrevex.R;

import search.SearchViewModel;

/**
 * The suppression covers the inferred cast of the inflateInternal result in the inflate helpers.
 */
@SuppressWarnings("unchecked")
public abstract class SearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Group primaryGroup;

  @NonNull
  public final Group secondaryGroup;

  @NonNull
  public final NestedScrollView resultsScroll;

  @NonNull
  public final RecyclerView songList;

  @NonNull
  public final RecyclerView packageList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView songsHeader;

  @NonNull
  public final TextView songsMore;

  @NonNull
  public final TextView packagesMore;

  @NonNull
  public final TextView packagesHeader;

  @NonNull
  public final TextView songsEmpty;

  @Bindable
  protected SearchViewModel viewModel;

  /**
   * Eleven views arrive in declared field order and are stored unchanged. The two Groups, the two
   * RecyclerViews and the five TextViews share types, so a swapped argument would compile but bind
   * the wrong view.
   */
  protected SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group primaryGroup, Group secondaryGroup, NestedScrollView resultsScroll,
      RecyclerView songList, RecyclerView packageList, Toolbar toolbar, TextView songsHeader,
      TextView songsMore, TextView packagesMore, TextView packagesHeader, TextView songsEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryGroup = primaryGroup;
    this.secondaryGroup = secondaryGroup;
    this.resultsScroll = resultsScroll;
    this.songList = songList;
    this.packageList = packageList;
    this.toolbar = toolbar;
    this.songsHeader = songsHeader;
    this.songsMore = songsMore;
    this.packagesMore = packagesMore;
    this.packagesHeader = packagesHeader;
    this.songsEmpty = songsEmpty;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  /**
   * Carries no nullability annotation, but it returns null until a model has been stored.
   */
  public SearchViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates search_frag. With a null root, attachToRoot has no effect and the views stay
    // detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.search_frag, root, attachToRoot, component);
  }
}
