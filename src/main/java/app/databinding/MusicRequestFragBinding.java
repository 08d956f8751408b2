/*
 * Exposes the progress bar, the WebView and the toolbar of the music_request_frag layout, along
 * with an AlbumViewModel field that a subclass fills through setViewModel. Both inflate overloads
 * build the binding from R.layout.music_request_frag through inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.torvofen.muro.talrevex.R;

import app.composer.AlbumViewModel;

public abstract class MusicRequestFragBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * getViewModel returns this field directly, and it is protected so that subclass code can write
   * it.
   */
  protected AlbumViewModel mViewModel3;

  /**
   * The views arrive in the order progressBar, webView, toolbar, and each is assigned to the field
   * of the same name.
   */
  protected MusicRequestFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, WebView webView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable AlbumViewModel viewModel);

  public AlbumViewModel getViewModel() {
    return mViewModel3;
  }

  @NonNull
  public static MusicRequestFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the inflate below, with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MusicRequestFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed to inflateInternal as given, and the result is cast to this type.
    return (MusicRequestFragBinding) ViewDataBinding.inflateInternal(inflater, R.layout.music_request_frag, root, attachToRoot, component);
  }
}
