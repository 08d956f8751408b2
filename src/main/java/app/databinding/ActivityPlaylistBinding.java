/*
 * Binds the playlist screen by placing the app bar, toolbar, two lists and progress bar into the
 * parent binding's fields. Two variables can be set: an adapter that is only stored, and a view
 * model whose loading flag drives the progress bar's visibility. setViewModel and the observable
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock, re-registers on the current loading observable and writes the
 * visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.melody.MelodyViewModel;
import melodytype.MelodyTypeSelectionViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

public class ActivityPlaylistBinding extends RankingSongPagedListFragBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 1, the progress bar, is not listed because it is found by its binding tag, which the
   * constructor then clears. Slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.appBarLayout2, 2);
    sViewsWithIds.put(R.id.tool_bar, 3);
    sViewsWithIds.put(R.id.rv_melody_type_selection, 4);
    sViewsWithIds.put(R.id.rv_playlist, 5);
  }

  private final CoordinatorLayout rootLayout;
  private long mDirtyFlags = -1L;

  public ActivityPlaylistBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityPlaylistBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 3 is the number of observable slots: 0 for the loading flag, 1 for the selection view
    // model and 2 for the melody view model, matching the cases in onFieldChange.
    super(bindingComponent, root, 3
        , (AppBarLayout) bindings[2]
        , (ProgressBar) bindings[1]
        , (RecyclerView) bindings[5]
        , (RecyclerView) bindings[4]
        , (Toolbar) bindings[3]
        );
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 8 means everything is dirty. It is part of the 0xd mask, so a full invalidate
      // refreshes the progress bar.
      mDirtyFlags = 8L;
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
    // These are the variable ids this layout accepts. Any other id returns false, so the caller
    // knows the value was not applied.
    if (22 == variableId) {
      setAdapter((MelodyTypeSelectionViewModel) variable);
    }
    else if (52 == variableId) {
      setViewModel((MelodyViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setAdapter(MelodyTypeSelectionViewModel Adapter) {
    this.mAdapter = Adapter;
  }
  @Override
  public void setViewModel(MelodyViewModel ViewModel) {
    // Moving slot 2 to the new view model stops callbacks from the old one, so
    // onChangeMelodyViewModel only hears from the current instance.
    updateRegistration(2, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 4 is inside the 0xd mask, so the next executeBindings re-reads the loading flag.
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLoading((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangePlaylistViewModel((MelodyTypeSelectionViewModel) object, fieldId);
      case 2 :
        return onChangeMelodyViewModel((MelodyViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Sets bit 2, which lies outside the 0xd mask. It marks the binding pending without changing any
   * view.
   */
  private boolean onChangePlaylistViewModel(MelodyTypeSelectionViewModel PlaylistViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMelodyViewModel(MelodyViewModel MelodyViewModel, int fieldId) {
    // fieldId 0 means any property changed, so it is handled like a new view model and sets the
    // same bit 4.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableBoolean loadingGet = null;
    int loadingViewVISIBLEViewGONE = 0;
    MelodyViewModel viewModel = mViewModel;
    boolean loadingGet3 = false;

    // 0xd covers bits 1, 4 and 8: the loading value changed, the view model changed, or everything
    // was invalidated. For example, after setViewModel dirtyFlags is 4, and 4 & 0xd = 4, so this
    // branch runs.
    if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read viewModel.loading
          loadingGet = viewModel.getLoading();
        }
        // Registers slot 0 on the current loading observable, or unregisters it when that is null.
        // Later changes to get() then arrive through onChangeLoading as bit 1.
        updateRegistration(0, loadingGet);


        if (loadingGet != null) {
          // read viewModel.loading.get()
          loadingGet3 = loadingGet.get();
        }
        if((dirtyFlags & 0xdL) != 0) {
          if(loadingGet3) {
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }


        // read viewModel.loading.get() ? View.VISIBLE : View.GONE
        loadingViewVISIBLEViewGONE = ((loadingGet3) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // A null view model or null loading observable leaves loadingGet3 false. The bar is then set
      // to GONE rather than left as it was.
      this.progressBar.setVisibility(loadingViewVISIBLEViewGONE);
    }
  }
}
