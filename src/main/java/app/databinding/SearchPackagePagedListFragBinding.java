/*
 * Declares the abstract binding for the search_package_paged_list_frag layout. It exposes the
 * result RecyclerView and the toolbar and has no bound variables. The two static inflate methods
 * create it from that layout; the shorter one passes DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.muro.talrevex.R;

public abstract class SearchPackagePagedListFragBinding extends ViewDataBinding {
  public final RecyclerView resultList;

  public final Toolbar toolBar;

  /**
   * Both views are stored exactly as passed, and _localFieldCount goes to ViewDataBinding.
   */
  protected SearchPackagePagedListFragBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView resultList, Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultList = resultList;
    this.toolBar = toolBar;
  }

  public static SearchPackagePagedListFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchPackagePagedListFragBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.search_package_paged_list_frag, root, attachToRoot, component);
  }
}
