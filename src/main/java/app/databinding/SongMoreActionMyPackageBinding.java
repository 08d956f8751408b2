/*
 * Gives typed access to the three text views of the song more-action layout for a user's own
 * package, and creates the binding for that layout. Each inflate or bind call resolves the layout
 * by its resource id through ViewDataBinding. The forms without a component pass DataBindingUtil's
 * default component to the deprecated forms that take one. The view fields are set once, in the
 * constructor.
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

/**
 * Binding for layout_song_more_action_my_package: three action texts and no variables.
 */
public abstract class SongMoreActionMyPackageBinding extends ViewDataBinding {
  @NonNull
  public final TextView myPackageText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView deleteText;

  /**
   * Takes the views already found in the inflated layout. _localFieldCount goes to ViewDataBinding
   * as the number of observable slots the concrete binding tracks.
   */
  protected SongMoreActionMyPackageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView myPackageText, TextView shareText, TextView deleteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myPackageText = myPackageText;
    this.shareText = shareText;
    this.deleteText = deleteText;
  }

  @NonNull
  public static SongMoreActionMyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SongMoreActionMyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate. With attachToRoot false, root
    // only supplies layout params and the view comes back unattached.
    return ViewDataBinding.<SongMoreActionMyPackageBinding>inflateInternal(inflater, R.layout.layout_song_more_action_my_package, root, attachToRoot, component);
  }

  @NonNull
  public static SongMoreActionMyPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SongMoreActionMyPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SongMoreActionMyPackageBinding>inflateInternal(inflater, R.layout.layout_song_more_action_my_package, null, false, component);
  }

  public static SongMoreActionMyPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SongMoreActionMyPackageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding library which binding class to build for view, and the
    // result is then cast to this type.
    return (SongMoreActionMyPackageBinding)bind(component, view, R.layout.layout_song_more_action_my_package);
  }
}
