/*
 * Holds the views of the fragment_report_song layout (a single EditText, an app bar and a toolbar)
 * together with the ReportSongViewModel bound to it. inflate returns a concrete subclass that
 * implements setViewModel. getViewModel reads back the protected viewModel field, which only
 * subclasses or this package can write.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

import app.viewmodel.ReportSongViewModel;

@SuppressWarnings("unchecked")
public abstract class ReportSongFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ReportSongViewModel viewModel;

  /**
   * Views are assigned in parameter order, EditText first, so a subclass must keep that order.
   */
  protected ReportSongFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, AppBarLayout appBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so the concrete subclass decides how the model is stored and observed.
   */
  public abstract void setViewModel(@Nullable ReportSongViewModel viewModel);

  @Nullable
  public ReportSongViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ReportSongFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, unlike the deprecated overload, which takes one from the
    // caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportSongFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_report_song, root, attachToRoot, component);
  }
}
