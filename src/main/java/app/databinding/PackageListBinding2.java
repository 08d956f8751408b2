/*
 * Holds fifteen views of the package_list_frag layout as public final fields: three cards, two
 * images, two linear layouts, the package RecyclerView, its SwipeRefreshLayout and six text views.
 * No view model variable is declared in this class. Inflation goes through
 * ViewDataBinding.inflateInternal, with DataBindingUtil's default component when the caller gives
 * none.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvofen.muro.talrevex.R;

public abstract class PackageListBinding2 extends ViewDataBinding {
  public final CardView cardCreate;

  public final CardView cardRename;

  public final CardView cardDelete;

  public final ImageView imageIcon;

  public final ImageView imageBadge;

  public final LinearLayout layoutEmpty;

  public final LinearLayout layoutContent;

  public final RecyclerView recyclerPackages;

  public final SwipeRefreshLayout refreshLayout;

  public final TextView textTitle;

  public final TextView textSubtitle;

  public final TextView textCount;

  public final TextView textEmpty;

  public final TextView textName;

  public final TextView textDate;

  /**
   * Each argument is stored in the field of the same name. Several arguments share a type, so a
   * caller that swaps two of them still compiles but fills the wrong fields.
   */
  protected PackageListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardCreate, CardView cardRename, CardView cardDelete, ImageView imageIcon,
      ImageView imageBadge, LinearLayout layoutEmpty, LinearLayout layoutContent,
      RecyclerView recyclerPackages, SwipeRefreshLayout refreshLayout, TextView textTitle,
      TextView textSubtitle, TextView textCount, TextView textEmpty, TextView textName,
      TextView textDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCreate = cardCreate;
    this.cardRename = cardRename;
    this.cardDelete = cardDelete;
    this.imageIcon = imageIcon;
    this.imageBadge = imageBadge;
    this.layoutEmpty = layoutEmpty;
    this.layoutContent = layoutContent;
    this.recyclerPackages = recyclerPackages;
    this.refreshLayout = refreshLayout;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textCount = textCount;
    this.textEmpty = textEmpty;
    this.textName = textName;
    this.textDate = textDate;
  }

  public static PackageListBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PackageListBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.package_list_frag, root, attachToRoot, component);
  }
}
