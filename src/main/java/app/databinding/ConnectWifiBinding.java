/*
 * Binds the Wi-Fi scan step of the pairing flow to a ConnectMuroViewModel. The root layout's
 * visibility follows the current step, and a RecyclerView shows the scanned access points. A
 * SwipeRefreshLayout both starts and shows scanning. Four observable local fields feed bits in
 * dirtyFlags, and executeBindings re-reads only the parts whose masks those bits hit. The list
 * setup and refresh action are wired from the model object itself, while the list contents and
 * spinner state follow its observables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.ConnectionScanWifi;
import com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel;
import app.adapter.BindingAdapters;

public class ConnectWifiBinding extends ConnectListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts. The slots are 0 for the root, 1 for the refresh layout, 2 for the list
    // and 3 for the step label found by id.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_step_3, 3);
  }

  /**
   * Bits: 0x1 is the step field, 0x2 the access point list, 0x4 the model, 0x8 the scanning flag
   * and 0x10 a full rebind.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public ConnectWifiBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ConnectWifiBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count 4 matches cases 0 to 3 in onFieldChange.
    super(bindingComponent, root, 4
        , (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1], (TextView) bindings[3]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only 0x10 is set, yet every mask in executeBindings contains it. A full rebind therefore
      // reruns every branch, including the refresh colours.
      dirtyFlags = 0x10L;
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
    if (52 == variableId) {
      setConnectViewModel((ConnectMuroViewModel) variable);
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
        return onChangeStatusList((ObservableField<ConnectMuroViewModel.Companion.Step>) object, fieldId);
      case 1 :
        return onChangeWifiList((ObservableArrayList<ConnectionScanWifi.AP>) object, fieldId);
      case 2 :
        return onChangeConnectModel((ConnectMuroViewModel) object, fieldId);
      case 3 :
        return onChangeEnabled((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeStatusList(ObservableField<ConnectMuroViewModel.Companion.Step> StatusList, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeWifiList(ObservableArrayList<ConnectionScanWifi.AP> WifiList, int fieldId) {
    // Any change to the list reported with field id 0 marks 0x2, which pushes the same list object
    // to setApList again.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeConnectModel(ConnectMuroViewModel ConnectModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setConnectViewModel(@Nullable ConnectMuroViewModel ConnectViewModel) {
    // Points local field 2 at the new model. Bit 0x4 then reruns every branch except the colour
    // one.
    updateRegistration(2, ConnectViewModel);
    this.mConnectViewModel = ConnectViewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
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
    boolean EnabledGetDataBindingSafeUnbox = false;
    com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel connectViewModel = this.mConnectViewModel;
    ObservableField<ConnectMuroViewModel.Companion.Step> statusList = null;
    ObservableArrayList<ConnectionScanWifi.AP> wifiList = null;
    ObservableBoolean Enabled = null;
    com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel.Companion.Step statusListGetJavaLangObjectNull = null;
    // Masks: 0x15 is the step, 0x16 the list and 0x1c scanning. Each also matches on a new model
    // (0x4) or a full rebind (0x10). For example, scanning ending alone gives 0x8, which only
    // reaches the spinner branch.
    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x15L) != 0) {
        if (connectViewModel != null) {
          statusList = connectViewModel.getStep();
        }
        updateRegistration(0, statusList);

        statusListGetJavaLangObjectNull = (statusList != null) ? statusList.get() : null;
      }
      if ((dirtyFlags & 0x16L) != 0) {
        if (connectViewModel != null) {
          wifiList = connectViewModel.getApList();
        }
        updateRegistration(1, wifiList);
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        if (connectViewModel != null) {
          // The local named Enabled holds the result of getScanning.
          Enabled = connectViewModel.getScanning();
        }
        updateRegistration(3, Enabled);

        // A missing model or flag reads as false, so the spinner is told to stop.
        EnabledGetDataBindingSafeUnbox = Enabled != null ? Enabled.get() : false;
      }
    }
    if ((dirtyFlags & 0x15L) != 0) {
      // The adapter receives the ObservableField holding the step, not its current value.
      BindingAdapters.setPairStepVisibility(this.rootLayout, statusList);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      // Runs only on a new model or a full rebind, and before setApList in the same pass, so a new
      // model prepares the list before its items are set.
      BindingAdapters.setupWifiSsidList(this.recyclerView, connectViewModel);
      BindingAdapters.setRefreshAction(this.refreshLayout, connectViewModel);
    }
    if ((dirtyFlags & 0x16L) != 0) {
      BindingAdapters.setApList(this.recyclerView, wifiList);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      // The spinner mirrors the scanning flag.
      BindingAdapters.setRefreshing(this.refreshLayout, EnabledGetDataBindingSafeUnbox);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // The colour is resolved from R.color.colorPrimary only on a full rebind, since it does not
      // depend on the model.
      BindingAdapters.setRefreshColors(this.refreshLayout, ViewDataBinding.getColorFromResource(this.refreshLayout, R.color.colorPrimary));
    }
  }
}
