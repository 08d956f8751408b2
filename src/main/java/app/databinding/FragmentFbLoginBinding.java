package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

import login.FbLoginViewModel;

/**
 * Abstract binding for R.layout.fragment_fb_login exposing seven views. setViewModel is left to a
 * subclass, and getViewModel returns mViewModel.
 */
public abstract class FragmentFbLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Space space;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLoginFb;

  @NonNull
  public final TextView tvStatusText;

  @NonNull
  public final TextView thirdText;

  protected FbLoginViewModel mViewModel;

  /**
   * Views are positional, so the three TextViews can be swapped without a compile error, leaving
   * tvLoginFb, tvStatusText and thirdText bound to the wrong views.
   */
  protected FragmentFbLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ProgressBar progressBar, Space space, Toolbar toolbar,
      TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.progressBar = progressBar;
    this.space = space;
    this.toolbar = toolbar;
    this.tvLoginFb = firstText;
    this.tvStatusText = secondText;
    this.thirdText = thirdText;
  }

  public abstract void setViewModel(@Nullable FbLoginViewModel viewModel);

  @Nullable
  public FbLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFbLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent() as the component, avoiding the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFbLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException unless the layout's binding is a FragmentFbLoginBinding.
    return (FragmentFbLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_fb_login, root, attachToRoot, component);
  }
}
