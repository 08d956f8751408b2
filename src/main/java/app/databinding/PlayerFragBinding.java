/*
 * Declares typed, final references to the views of player_frag and the PlayerViewModel variable,
 * plus static inflate and bind factories that return the concrete binding for that layout. A
 * subclass locates the views, hands them to the constructor, which stores each in its field, and
 * implements setViewModel. getViewModel just returns mViewModel, which is null until a subclass
 * stores one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.player.NotesShowView;
import com.torvofen.muro.talrevex.home.player.PlayerViewModel;

/**
 * Base binding for the player_frag layout: the player controls, the song information, the note
 * view and the comment list, all read from one PlayerViewModel.
 */
public abstract class PlayerFragBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablPlayerControlLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final CollapsingToolbarLayout ctlCollapseLayout;

  /**
   * pauseOverlay is an ImageView, while overlayImage further down is declared as a plain View, so
   * only pauseOverlay offers image methods without a cast.
   */
  @NonNull
  public final ImageView pauseOverlay;

  @NonNull
  public final ImageView equalizerButton;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final ImageView shuffleButton;

  @NonNull
  public final ImageView repeatButton;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView addToPackageButton;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView lyricsButton;

  @NonNull
  public final ImageView ivSongOwnerIcon;

  @NonNull
  public final ImageView queueButton;

  @NonNull
  public final ImageView sleepTimerButton;

  @NonNull
  public final ImageView moreButton;

  /**
   * The four LinearLayout fields are spread among other types in the constructor: three here, and
   * vInteractBar at the very end, after the TextViews.
   */
  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final LinearLayout llCustomAppbar;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * The only field of an app-defined view type; the rest are platform, AndroidX or Material
   * widgets.
   */
  @NonNull
  public final NotesShowView notesView;

  @NonNull
  public final View overlayImage;

  /**
   * Two separate ProgressBar fields, so each can be shown, hidden or updated without touching the
   * other.
   */
  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ProgressBar bufferBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space spaceForProgress;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView artistText;

  @NonNull
  public final TextView albumText;

  /**
   * timeCurrentText, timeTotalText and durationText are three distinct TextViews, and nothing in
   * this class links their contents.
   */
  @NonNull
  public final TextView timeCurrentText;

  @NonNull
  public final TextView timeTotalText;

  @NonNull
  public final TextView lyricsText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout vInteractBar;

  @Bindable
  protected PlayerViewModel mViewModel;

  /**
   * The views are assigned by position. Many arguments share a type, so a swapped pair still
   * compiles but binds the wrong view.
   */
  protected PlayerFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout ablPlayerControlLayout,
      ImageView backButton,
      ImageView menuButton,
      CollapsingToolbarLayout ctlCollapseLayout,
      ImageView pauseOverlay,
      ImageView equalizerButton,
      ImageView previousButton,
      ImageView shuffleButton,
      ImageView repeatButton,
      ImageView favoriteButton,
      ImageView downloadButton,
      ImageView shareButton,
      ImageView addToPackageButton,
      ImageView coverImage,
      ImageView lyricsButton,
      ImageView ivSongOwnerIcon,
      ImageView queueButton,
      ImageView sleepTimerButton,
      ImageView moreButton,
      LinearLayout controlsLayout,
      LinearLayout llCustomAppbar,
      LinearLayout infoLayout,
      NotesShowView notesView,
      View overlayImage,
      ProgressBar loadingBar,
      ProgressBar bufferBar,
      RecyclerView recyclerView,
      Space spaceForProgress,
      TextView titleText,
      TextView artistText,
      TextView albumText,
      TextView timeCurrentText,
      TextView timeTotalText,
      TextView lyricsText,
      TextView statusText,
      TextView subtitleText,
      TextView durationText,
      TextView counterText,
      TextView emptyText,
      LinearLayout vInteractBar) {
    // Java requires each final field to be assigned exactly once in the constructor, so adding a
    // view means adding both a parameter and an assignment here.
    super(_bindingComponent, _root, _localFieldCount);
    this.ablPlayerControlLayout = ablPlayerControlLayout;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.ctlCollapseLayout = ctlCollapseLayout;
    this.pauseOverlay = pauseOverlay;
    this.equalizerButton = equalizerButton;
    this.previousButton = previousButton;
    this.shuffleButton = shuffleButton;
    this.repeatButton = repeatButton;
    this.favoriteButton = favoriteButton;
    this.downloadButton = downloadButton;
    this.shareButton = shareButton;
    this.addToPackageButton = addToPackageButton;
    this.coverImage = coverImage;
    this.lyricsButton = lyricsButton;
    this.ivSongOwnerIcon = ivSongOwnerIcon;
    this.queueButton = queueButton;
    this.sleepTimerButton = sleepTimerButton;
    this.moreButton = moreButton;
    this.controlsLayout = controlsLayout;
    this.llCustomAppbar = llCustomAppbar;
    this.infoLayout = infoLayout;
    this.notesView = notesView;
    this.overlayImage = overlayImage;
    this.loadingBar = loadingBar;
    this.bufferBar = bufferBar;
    this.recyclerView = recyclerView;
    this.spaceForProgress = spaceForProgress;
    this.titleText = titleText;
    this.artistText = artistText;
    this.albumText = albumText;
    this.timeCurrentText = timeCurrentText;
    this.timeTotalText = timeTotalText;
    this.lyricsText = lyricsText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.counterText = counterText;
    this.emptyText = emptyText;
    this.vInteractBar = vInteractBar;
  }

  /**
   * Abstract, so the subclass decides how a new model reaches the views; the base only offers the
   * getter.
   */
  public abstract void setViewModel(@Nullable PlayerViewModel viewModel);

  @Nullable
  public PlayerViewModel getViewModel() {
    // Returns the field as stored, with no copy, so callers share the same instance the subclass
    // holds.
    return mViewModel;
  }

  @NonNull
  public static PlayerFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true. When a root is given but not attached, it
    // still supplies the layout params.
    return ViewDataBinding.<PlayerFragBinding>inflateInternal(inflater, R.layout.player_frag, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from player_frag: builds the binding for that layout instead of
   * inflating a new tree.
   */
  public static PlayerFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this base type holds because the binding is created for the player_frag layout
    // id.
    return (PlayerFragBinding)bind(component, view, R.layout.player_frag);
  }
}
