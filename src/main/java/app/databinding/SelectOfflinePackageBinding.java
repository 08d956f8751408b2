/*
 * Binds an offline package picker screen to an OfflinePackageViewModel. The selected package's
 * name appears on a card, and an icon's visibility follows that package. The model and its
 * selectedPackage field are observed as local fields 1 and 0. A change to either sets a bit, and
 * executeBindings then re-reads the selection and updates the icon, card and title together.
 * Tapping the card calls publishSelection on the model through a ClickHandler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.PackageSimple;
import app.offline.OfflinePackageViewModel;
import app.callback.ClickHandler;

/**
 * Offline package picker. The card shows only while a package is selected. The icon shows only
 * when that package's showTalreVex is true.
 */
public class SelectOfflinePackageBinding extends FragmentSelectOfflinePackageBinding implements ClickHandler.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // No includes. The slots are 0 for the coordinator root, 1 the card, 2 the title, 3 the icon,
    // and 4 and 5 the app bar and toolbar found by id.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.selectOfflinePackageToolBar, 4);
    sViewsWithIds.put(R.id.tool_bar, 5);
  }

  /**
   * Bits: 0x1 is the selected package field, 0x2 the model and 0x4 a full rebind. The 0x8 to 0x40
   * bits set in executeBindings exist only on its local copy.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final CoordinatorLayout coordinatorRoot;

  @NonNull
  private final CardView packageCard;

  @NonNull
  private final View.OnClickListener clickListener;

  public SelectOfflinePackageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SelectOfflinePackageBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count 2 matches cases 0 and 1 in onFieldChange.
    super(bindingComponent, root, 2
        , (ImageView) bindings[3], (AppBarLayout) bindings[4], (Toolbar) bindings[5]
        , (TextView) bindings[2]);
    this.iconImage.setTag(null);
    this.coordinatorRoot = (CoordinatorLayout) bindings[0];
    this.coordinatorRoot.setTag(null);
    this.packageCard = (CardView) bindings[1];
    this.packageCard.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // The card is the only click target, so onClick ignores the id 1 it receives.
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 52 selects the model. Any other id returns false without applying the value.
    if (52 == variableId) {
      setOfflinePackageViewModel((OfflinePackageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePackage((ObservableField<PackageSimple>) object, fieldId);
      case 1 :
        return onChangeViewModelInfo((OfflinePackageViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangePackage(ObservableField<PackageSimple> Package, int fieldId) {
    // Only field id 0, a change to the whole field, marks the selection dirty. Other property ids
    // return false.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelInfo(OfflinePackageViewModel ViewModelInfo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onClick(int position, View view) {
    OfflinePackageViewModel viewModel = this.mOfflinePackageViewModel;
    // The card is GONE without a selection, so taps reach here with a package shown. The check
    // still skips publishSelection when no model is set.
    boolean viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.publishSelection();
    }
  }

  @Override
  public void setOfflinePackageViewModel(@Nullable OfflinePackageViewModel ViewModel) {
    // Points local field 1 at the new model, so its change notifications reach
    // onChangeViewModelInfo.
    updateRegistration(1, ViewModel);
    this.mOfflinePackageViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int selectedPackageGetDataBindingSafeUnboxInt0 = 0;
    int selectedPackageGetDataBindingSafeUnboxInt1 = 0;
    int selectedPackageNullX20GoneX20VISIBLE = 0;
    com.torvofen.muro.talrevex.api.PackageSimple selectedPackageGet = null;
    java.lang.String selectedPackageGetPackageName = null;
    OfflinePackageViewModel viewModel = this.mOfflinePackageViewModel;
    ObservableField<PackageSimple> selectedPackage = null;
    boolean selectedPackageNull = false;
    boolean selectedPackageGetShowTalreVex = false;
    // Every input bit falls under mask 0x7, so any change reruns the whole selection read. For
    // example, setting selectedPackage to a package named "A" with showTalreVex false gives
    // dirtyFlags 0x1. The icon then becomes GONE, the card VISIBLE and the title "A".
    if ((dirtyFlags & 0x7L) != 0) {
      if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
          selectedPackage = viewModel.getSelectedPackage();
        }
        // Re-registers local field 0 on the current model's selectedPackage field, or on null when
        // there is no model.
        updateRegistration(0, selectedPackage);

        selectedPackageGet = (selectedPackage != null) ? selectedPackage.get() : null;
        // With no model or no selected package this is false, which hides the icon.
        selectedPackageGetShowTalreVex = (selectedPackageGet != null) ? selectedPackageGet.getShowTalreVex() : false;
        selectedPackageNull = (selectedPackageGet) != (null);
        // These two branch bits are recorded on the local copy only and not read later.
        if((dirtyFlags & 0x7L) != 0) {
          if (selectedPackageGetShowTalreVex) {
            dirtyFlags |= 0x40L;
          }
          else {
            dirtyFlags |= 0x20L;
          }
        }
        if((dirtyFlags & 0x7L) != 0) {
          if (selectedPackageNull) {
            dirtyFlags |= 0x10L;
          }
          else {
            dirtyFlags |= 0x8L;
          }
        }
        // Despite its name, this follows showTalreVex, not the null check.
        selectedPackageNullX20GoneX20VISIBLE = selectedPackageGetShowTalreVex
         ? View.VISIBLE : View.GONE;
        selectedPackageGetDataBindingSafeUnboxInt0 = selectedPackageNullX20GoneX20VISIBLE;
        if (selectedPackageGet != null) {
          selectedPackageGetPackageName = selectedPackageGet.getPackageName();
        }
        // The card visibility comes from the null check, so the card is VISIBLE exactly when a
        // package is selected.
        selectedPackageGetDataBindingSafeUnboxInt1 = selectedPackageNull
         ? View.VISIBLE : View.GONE;
      }
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // The listener never changes, so it is attached only on a full rebind.
      this.packageCard.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      this.iconImage.setVisibility(selectedPackageGetDataBindingSafeUnboxInt0);
      this.packageCard.setVisibility(selectedPackageGetDataBindingSafeUnboxInt1);
      // The title gets null when no package is selected.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, selectedPackageGetPackageName);
    }
  }
}
