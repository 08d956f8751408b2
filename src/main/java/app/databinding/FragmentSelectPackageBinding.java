/*
 * Holds the nine views of the fragment_select_package layout as public final fields, along with
 * the OfflinePackageSongViewModel in mViewModel, for a concrete subclass that implements
 * setViewModel. A subclass passes the views to the protected constructor in a fixed order. The
 * inflate overloads create the binding through ViewDataBinding.inflateInternal and cast the result
 * to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

import app.offline.OfflinePackageSongViewModel;

/**
 * Abstract binding for R.layout.fragment_select_package exposing nine views, including the
 * SwipeRefreshLayout and the RecyclerView. setViewModel is left to a subclass.
 */
public abstract class FragmentSelectPackageBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Protected so that subclass code can store the model that getViewModel returns unchanged.
   */
  protected OfflinePackageSongViewModel mViewModel;

  /**
   * The three TextViews are assigned by position. Swapping them at the call site still compiles
   * but binds firstText, secondText and thirdText to the wrong views.
   */
  protected FragmentSelectPackageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, ImageView imageView, RecyclerView recyclerView,
      AppBarLayout appBarLayout, SwipeRefreshLayout swipeRefresh, Toolbar toolbar,
      TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.appBarLayout = appBarLayout;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  public abstract void setViewModel(@Nullable OfflinePackageSongViewModel viewModel);

  @Nullable
  public OfflinePackageSongViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelectPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed to inflateInternal as given. The cast holds only while
   * fragment_select_package maps to a subclass of this type.
   */
  @NonNull
  @Deprecated
  public static FragmentSelectPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSelectPackageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_select_package, root, attachToRoot, component);
  }
}
