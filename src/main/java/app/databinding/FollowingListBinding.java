/*
 * Holds the views of the paged following-list layout (a RecyclerView, an empty-state text and the
 * root ConstraintLayout) and a FollowingPagedListViewModel slot. The inflate methods create the
 * binding from fragment_following_paged_list.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.muro.talrevex.R;

import app.following.FollowingPagedListViewModel;

public abstract class FollowingListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView followingList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Set through the abstract setViewModel and read back by getViewModel; null until set.
   */
  protected FollowingPagedListViewModel mViewModel;

  protected FollowingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView followingList, TextView emptyText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followingList = followingList;
    this.emptyText = emptyText;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable FollowingPagedListViewModel viewModel);

  @Nullable
  public FollowingPagedListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FollowingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Falls back to the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FollowingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts the runtime's binding for fragment_following_paged_list to this type.
    return ViewDataBinding.<FollowingListBinding>inflateInternal(inflater, R.layout.fragment_following_paged_list, root, attachToRoot, component);
  }
}
