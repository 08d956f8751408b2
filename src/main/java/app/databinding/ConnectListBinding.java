/*
 * Abstract data binding for a list screen: it keeps the RecyclerView, the SwipeRefreshLayout and
 * the empty-state TextView passed in by a concrete subclass, plus a ConnectMuroViewModel slot that
 * the subclass fills through setConnectViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel;

public abstract class ConnectListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  protected ConnectMuroViewModel mConnectViewModel;

  protected ConnectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView emptyText) {
    // The views are stored only after ViewDataBinding has the root and the local field count; the
    // fields are final and never replaced afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  public abstract void setConnectViewModel(@Nullable ConnectMuroViewModel connectViewModel);
}
