/*
 * Gives typed access to the views of one item_song row and holds its three variables: the song and
 * two nullable Boolean flags. The setters are abstract and left to the concrete binding, while the
 * getters return the stored values. Rows are created by the inflate overloads or attached to
 * existing views by bind, all through ViewDataBinding with the item_song layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.SongSimple;

/**
 * Binding for one item_song row, bound to a SongSimple (variable 40) and the removable (35) and
 * unsaved (18) flags.
 */
public abstract class SongItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAddToPlaylist;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView ivMoreAction;

  @NonNull
  public final ImageView ownerLayout;

  @NonNull
  public final ImageView ownerIcon;

  @NonNull
  public final ImageView ivRemoveFromPlaylist;

  @NonNull
  public final ImageView ivSongOwnerIcon;

  @NonNull
  public final LinearLayout llSongOwner;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView ownerNameText;

  @NonNull
  public final TextView songNameText;

  @NonNull
  public final ImageView ivExtraAction;

  @NonNull
  public final ImageView ivMbmBadge;

  /**
   * All three variables start null. The flags are boxed Booleans, so readers must handle null as
   * well as true and false.
   */
  @Bindable
  protected SongSimple song;

  @Bindable
  protected Boolean removable;

  @Bindable
  protected Boolean unsaved;

  /**
   * _localFieldCount sizes the base class's slots for observed objects. Views are assigned in
   * parameter order, which the concrete subclass must match.
   */
  protected SongItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAddToPlaylist, ImageView editIcon, ImageView ivMoreAction, ImageView ownerLayout,
      ImageView ownerIcon, ImageView ivRemoveFromPlaylist, ImageView ivSongOwnerIcon,
      LinearLayout llSongOwner, Space space, TextView codeText, TextView dateText,
      TextView ownerNameText, TextView songNameText, ImageView ivExtraAction, ImageView ivMbmBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddToPlaylist = ivAddToPlaylist;
    this.editIcon = editIcon;
    this.ivMoreAction = ivMoreAction;
    this.ownerLayout = ownerLayout;
    this.ownerIcon = ownerIcon;
    this.ivRemoveFromPlaylist = ivRemoveFromPlaylist;
    this.ivSongOwnerIcon = ivSongOwnerIcon;
    this.llSongOwner = llSongOwner;
    this.space = space;
    this.codeText = codeText;
    this.dateText = dateText;
    this.ownerNameText = ownerNameText;
    this.songNameText = songNameText;
    this.ivExtraAction = ivExtraAction;
    this.ivMbmBadge = ivMbmBadge;
  }

  public abstract void setSong(@Nullable SongSimple song);

  /**
   * Returns the stored song, null until setSong is called.
   */
  @Nullable
  public SongSimple getSong() {
    return song;
  }

  public abstract void setRemovable(@Nullable Boolean removable);

  /**
   * Returns null, not false, when the flag has not been set.
   */
  @Nullable
  public Boolean getRemovable() {
    return removable;
  }

  public abstract void setUnsaved(@Nullable Boolean unsaved);

  /**
   * Same as getRemovable: null until setUnsaved is called.
   */
  @Nullable
  public Boolean getUnsaved() {
    return unsaved;
  }

  @NonNull
  public static SongItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; attachToRoot decides whether the row is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SongItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_song and returns its binding, typed as SongItemBaseBinding by the type
    // argument.
    return ViewDataBinding.<SongItemBaseBinding>inflateInternal(inflater, R.layout.item_song, root, attachToRoot, component);
  }

  /**
   * For callers with no parent: the row is inflated with no root and not attached, so the caller
   * adds it.
   */
  @NonNull
  public static SongItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SongItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false are fixed here, whatever the caller wants later.
    return ViewDataBinding.<SongItemBaseBinding>inflateInternal(inflater, R.layout.item_song, null, false, component);
  }

  /**
   * Binds an existing view, which must be an item_song root.
   */
  public static SongItemBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SongItemBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding made for item_song is a SongItemBaseBinding.
    return (SongItemBaseBinding)bind(component, view, R.layout.item_song);
  }
}
