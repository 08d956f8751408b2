/*
 * Exposes the seven TextViews of the layout_song_more_action layout as public final fields, with
 * no view model variable. Both inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal, and the short one uses DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.torvofen.muro.talrevex.R;

public abstract class SongMoreActionBinding extends ViewDataBinding {
  public final TextView textTitle;

  public final TextView textArtist;

  public final TextView textAlbum;

  public final TextView textAddToPlaylist;

  public final TextView textCopy;

  public final TextView textShare;

  public final TextView textDelete;

  /**
   * All seven arguments have the type TextView, so their order alone matches each view to its
   * field.
   */
  protected SongMoreActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textTitle, TextView textArtist, TextView textAlbum, TextView textAddToPlaylist,
      TextView textCopy, TextView textShare, TextView textDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
    this.textArtist = textArtist;
    this.textAlbum = textAlbum;
    this.textAddToPlaylist = textAddToPlaylist;
    this.textCopy = textCopy;
    this.textShare = textShare;
    this.textDelete = textDelete;
  }

  public static SongMoreActionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SongMoreActionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.layout_song_more_action, root, attachToRoot, component);
  }
}
