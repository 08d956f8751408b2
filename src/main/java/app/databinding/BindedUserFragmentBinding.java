/*
 * Holds the typed view references for the fragment_binded_user layout (an app bar, a toolbar and a
 * RecyclerView) plus the bound BindedUserViewModel. Callers obtain an instance through inflate,
 * which inflates the layout and returns a concrete subclass that implements setViewModel.
 * getViewModel reads back the viewModel field, which only a subclass or code in this package
 * writes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

import app.bindeduser.BindedUserViewModel;

/**
 * The unchecked suppression covers inflateInternal, whose generic result is cast to this type by
 * inference in the inflate helpers.
 */
@SuppressWarnings("unchecked")
public abstract class BindedUserFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected BindedUserViewModel viewModel;

  protected BindedUserFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable BindedUserViewModel viewModel);

  @Nullable
  public BindedUserViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static BindedUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component, so both overloads
    // inflate the same layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindedUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_binded_user, root, attachToRoot, component);
  }
}
