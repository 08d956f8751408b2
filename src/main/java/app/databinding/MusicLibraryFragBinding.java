/*
 * Declares the abstract binding for the music library screen. It holds final references to the
 * layout's background image, scroll container, six RecyclerViews, content layout, toolbar and
 * seven text views. It also carries two bound variables, a MelodyTypeSelectionViewModel and a
 * MusicLibraryViewModel, whose abstract setters a concrete subclass must implement. The static
 * inflate methods build an instance from the music_library_frag layout; the shorter one supplies
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import home.library.MusicLibraryViewModel;
import melodytype.MelodyTypeSelectionViewModel;

public abstract class MusicLibraryFragBinding extends ViewDataBinding {
  public final ImageView backgroundImage;

  public final NestedScrollView scrollContainer;

  public final RecyclerView playlistList;

  public final RecyclerView songList;

  public final RecyclerView hotSongList;

  public final RecyclerView artistList;

  public final RecyclerView genreList;

  public final RecyclerView folderList;

  public final LinearLayout contentLayout;

  public final Toolbar toolBar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView emptyText;

  public final TextView countText;

  public final TextView sortText;

  public final TextView filterText;

  public final TextView moreText;

  /**
   * Both variables are protected so that the implementing subclass can store them in its setters.
   * The getters return whatever was last stored, or null before any set.
   */
  protected MelodyTypeSelectionViewModel libraryHandler;

  protected MusicLibraryViewModel libraryViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will use. Each view argument
   * is stored in the field of the same name.
   */
  protected MusicLibraryFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage, NestedScrollView scrollContainer, RecyclerView playlistList,
      RecyclerView songList, RecyclerView hotSongList, RecyclerView artistList,
      RecyclerView genreList, RecyclerView folderList, LinearLayout contentLayout, Toolbar toolBar,
      TextView titleText, TextView subtitleText, TextView emptyText, TextView countText,
      TextView sortText, TextView filterText, TextView moreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.scrollContainer = scrollContainer;
    this.playlistList = playlistList;
    this.songList = songList;
    this.hotSongList = hotSongList;
    this.artistList = artistList;
    this.genreList = genreList;
    this.folderList = folderList;
    this.contentLayout = contentLayout;
    this.toolBar = toolBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emptyText = emptyText;
    this.countText = countText;
    this.sortText = sortText;
    this.filterText = filterText;
    this.moreText = moreText;
  }

  public abstract void setLibraryHandler(MelodyTypeSelectionViewModel libraryHandler);

  public MelodyTypeSelectionViewModel getLibraryHandler() {
    return libraryHandler;
  }

  public abstract void setLibraryViewModel(MusicLibraryViewModel libraryViewModel);

  public MusicLibraryViewModel getLibraryViewModel() {
    return libraryViewModel;
  }

  /**
   * Delegates to the four-argument overload, passing DataBindingUtil's default component.
   */
  public static MusicLibraryFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicLibraryFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns the binding for it. attachToRoot decides
    // whether the new view is added to root.
    return ViewDataBinding.inflateInternal(inflater, com.torvofen.muro.talrevex.R.layout.music_library_frag, root,
            attachToRoot, component);
  }
}
