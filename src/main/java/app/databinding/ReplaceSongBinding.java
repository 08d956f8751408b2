/*
 * Holds six TextView fields for a song's title, artist, duration, album, genre and mood from
 * layout_replace_song, and declares no view model or variables. The inflate methods create the
 * binding through the data binding runtime, using the default component unless one is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.R;

public abstract class ReplaceSongBinding extends ViewDataBinding {
  @NonNull
  public final TextView songTitleText;

  @NonNull
  public final TextView artistText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView albumText;

  @NonNull
  public final TextView genreText;

  @NonNull
  public final TextView moodText;

  /**
   * Views must be passed in the order of the fields they fill.
   */
  protected ReplaceSongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView songTitleText, TextView artistText, TextView durationText, TextView albumText,
      TextView genreText, TextView moodText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.songTitleText = songTitleText;
    this.artistText = artistText;
    this.durationText = durationText;
    this.albumText = albumText;
    this.genreText = genreText;
    this.moodText = moodText;
  }

  @NonNull
  public static ReplaceSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Falls back to the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReplaceSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts the runtime's binding for layout_replace_song to this type.
    return ViewDataBinding.<ReplaceSongBinding>inflateInternal(inflater, R.layout.layout_replace_song, root, attachToRoot, component);
  }
}
