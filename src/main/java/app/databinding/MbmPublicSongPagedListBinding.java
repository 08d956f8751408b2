/*
 * Gives typed access to the views of mbm_public_song_paged_list_frag and holds two view-model
 * variables, a MelodyTypeSelectionViewModel and an MbmDradaNoViewModel, along with inflate and
 * bind factories. The constructor stores the views once. Both setters are abstract, so the
 * concrete binding decides what setting each model does. The getters only return the stored fields
 * and give null until a setter has assigned them.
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

import dradano.MbmDradaNoViewModel;
import melodytype.MelodyTypeSelectionViewModel;

/**
 * Abstract base for the MBM public song list (mbm_public_song_paged_list_frag): the style filter
 * row, the paged song list and the two view models they read.
 */
public abstract class MbmPublicSongPagedListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The two RecyclerViews have the same type, so in the constructor only their argument position
   * tells them apart.
   */
  @NonNull
  public final RecyclerView songRecyclerView;

  @NonNull
  public final RecyclerView pagedRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each model is a separate variable with its own bindable id, so either one can be set, or left
   * null, without the other.
   */
  @Bindable
  protected MelodyTypeSelectionViewModel songListViewModel;

  @Bindable
  protected MbmDradaNoViewModel playingSongViewModel;

  protected MbmPublicSongPagedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ProgressBar progressBar, RecyclerView songRecyclerView,
      RecyclerView pagedRecyclerView, Toolbar toolbar) {
    // Passes the local field count up, and the base sizes its table of observed fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.songRecyclerView = songRecyclerView;
    this.pagedRecyclerView = pagedRecyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setSongListViewModel(@Nullable MelodyTypeSelectionViewModel songListViewModel);

  @Nullable
  public MelodyTypeSelectionViewModel getSongListViewModel() {
    return songListViewModel;
  }

  public abstract void setPlayingSongViewModel(@Nullable MbmDradaNoViewModel playingSongViewModel);

  @Nullable
  public MbmDradaNoViewModel getPlayingSongViewModel() {
    return playingSongViewModel;
  }

  @NonNull
  public static MbmPublicSongPagedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MbmPublicSongPagedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the concrete binding for this layout and returns it typed as this
    // base.
    return ViewDataBinding.<MbmPublicSongPagedListBinding>inflateInternal(inflater, R.layout.mbm_public_song_paged_list_frag, root, attachToRoot, component);
  }

  public static MbmPublicSongPagedListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MbmPublicSongPagedListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding created for this layout id, so the view should be the root of
    // mbm_public_song_paged_list_frag.
    return (MbmPublicSongPagedListBinding)bind(component, view, R.layout.mbm_public_song_paged_list_frag);
  }
}
