/*
 * Base binding for the song_list_frag layout. It holds the app bar, subscribe card, two
 * RecyclerViews, refresh layout, toolbar and title, plus two variables: a
 * MelodyTypeSelectionViewModel and a SongListViewModel. Subclasses implement both setters and
 * decide which changes rebind which views. The inflate methods create the binding through the data
 * binding runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import melodytype.MelodyTypeSelectionViewModel;
import songlist.SongListViewModel;

public abstract class SongListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CardView subscribeCard;

  @NonNull
  public final RecyclerView melodyTypeList;

  @NonNull
  public final RecyclerView songList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Set through setSelectionViewModel; no getter exposes it here.
   */
  protected MelodyTypeSelectionViewModel selectionViewModel;

  /**
   * Set through setViewModel; subclasses read it when binding.
   */
  protected SongListViewModel viewModel;

  /**
   * Fields are filled in parameter order; a subclass maps its bindings array onto these arguments.
   */
  protected SongListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CardView subscribeCard, RecyclerView melodyTypeList,
      RecyclerView songList, SwipeRefreshLayout refreshLayout, Toolbar toolbar,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.subscribeCard = subscribeCard;
    this.melodyTypeList = melodyTypeList;
    this.songList = songList;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  public abstract void setSelectionViewModel(@Nullable MelodyTypeSelectionViewModel selectionViewModel);

  public abstract void setViewModel(@Nullable SongListViewModel viewModel);

  @NonNull
  public static SongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SongListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Names the layout through the fully qualified R class, since R is not imported in this file.
    return ViewDataBinding.<SongListBinding>inflateInternal(inflater, com.torvofen.muro.talrevex.R.layout.song_list_frag, root, attachToRoot, component);
  }
}
