/*
 * Binds the my-playlist screen layout by placing the root CoordinatorLayout, toolbar and list
 * views found by id into the parent binding's fields. It binds no variables or observables, so
 * only one dirty bit is tracked. setVariable returns true for any id, and executeBindings only
 * clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvofen.muro.talrevex.R;

public class ActivityMyPlayListBinding extends UserPackagePagedListFragBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * View ids map to slots in the bindings array, and slot 0 is the root. That is why mapBindings
   * is asked for an array of length 3.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.rv_my_play_list, 2);
  }

  private final CoordinatorLayout rootLayout;
  private long mDirtyFlags = -1L;

  public ActivityMyPlayListBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityMyPlayListBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (Toolbar) bindings[1]
        );
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The single bit 1 marks the whole layout dirty. mDirtyFlags starts at -1, so the binding
      // already counts as pending before this runs.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
