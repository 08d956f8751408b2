/*
 * Binds a four-step pairing screen to a ConnectMuroViewModel: a next button, four step labels and
 * four included step layouts all read state from the model. Observable changes arrive through
 * onFieldChange, which maps each of the eight local fields to one bit in dirtyFlags.
 * executeBindings later takes and clears those bits under the lock, then refreshes only the views
 * whose masks they hit. Setting a model marks bit 0x80. That re-reads the step, label and enabled
 * state, and forwards the model to the included layouts before their own bindings run. Button
 * clicks go through a ClickHandler that calls onNextClicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel;
import app.adapter.BindingAdapters;
import app.callback.ClickHandler;

public class ConnectPairStepsBinding extends ConnectMuroBinding implements ClickHandler.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The bindings array has 12 slots: 0 is the root, 1 to 4 the step text views, and 5 the
    // button. Slots 6 to 9 are the four included layouts placed under the root, and 10 and 11 are
    // the app bar and toolbar found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(0, new String[] {"layout_pair_step_1", "layout_pair_step_2", "layout_pair_step_3", "layout_pair_step_4"}, new int[] {6, 7, 8, 9}, new int[] {R.layout.layout_pair_step_1, R.layout.layout_pair_step_2, R.layout.layout_pair_step_3, R.layout.layout_pair_step_4});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.connectMuroToolBar, 10);
    sViewsWithIds.put(R.id.tool_bar, 11);
  }

  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it with 0x100. Bits:
   * 0x1 is the step field, 0x2 to 0x10 the included layouts, 0x20 the next-enabled flag, 0x40 the
   * next label, 0x80 the model and 0x100 a full rebind.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final View.OnClickListener clickListener;

  public ConnectPairStepsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ConnectPairStepsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count 8 matches the eight cases in onFieldChange. The binding slots are cast
    // by position, so moving views in the layout means changing these indices.
    super(bindingComponent, root, 8
        , (Button) bindings[5], (AppBarLayout) bindings[10], (ConnectSettingBinding) bindings[7]
        , (ConnectSettingBinding2) bindings[8], (ConnectListBinding) bindings[6], (SettingConnectBinding) bindings[9]
        , (Toolbar) bindings[11], (TextView) bindings[1], (TextView) bindings[2]
        , (TextView) bindings[3], (TextView) bindings[4]);
    this.connectButton.setTag(null);
    // Links each included binding to this one as its container.
    setContainedBinding(this.emptyStateLayout);
    setContainedBinding(this.headerLayout);
    setContainedBinding(this.listLayout);
    setContainedBinding(this.footerLayout);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.descriptionText.setTag(null);
    this.statusText.setTag(null);
    this.actionText.setTag(null);
    setRootTag(root);
    // Listener id 1 is the only click target here, so onClick ignores the id it receives.
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x100 alone makes every mask in executeBindings match, because each mask contains that
      // bit. The included layouts are invalidated separately because they keep their own flags.
      dirtyFlags = 256;
    }
    emptyStateLayout.invalidateAll();
    headerLayout.invalidateAll();
    listLayout.invalidateAll();
    footerLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Only this binding's own flags are read under its lock. Each included binding is then asked
    // separately, and any one with unbound changes makes the result true.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (emptyStateLayout.hasPendingBindings()) {
      return true;
    }
    if (headerLayout.hasPendingBindings()) {
      return true;
    }
    if (listLayout.hasPendingBindings()) {
      return true;
    }
    if (footerLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 52 is the variable id for the connect model. Any other id returns false, so callers can tell
    // the value was not applied.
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
        return onChangeStepFour((SettingConnectBinding) object, fieldId);
      case 2 :
        return onChangeStepTwo((ConnectSettingBinding2) object, fieldId);
      case 3 :
        return onChangeStepThree((ConnectListBinding) object, fieldId);
      case 4 :
        return onChangeStepOne((ConnectSettingBinding) object, fieldId);
      case 5 :
        return onChangeEnabled((ObservableBoolean) object, fieldId);
      case 6 :
        return onChangeLabelText((ObservableInt) object, fieldId);
      case 7 :
        return onChangeConnectModel((ConnectMuroViewModel) object, fieldId);
    }
    return false;
  }

  /**
   * The included-layout handlers set bits 0x2 to 0x10, which no mask in executeBindings tests.
   * These bits keep hasPendingBindings true until the next pass zeroes dirtyFlags.
   */
  private boolean onChangeStepOne(ConnectSettingBinding ConnectStepOne, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStepTwo(ConnectSettingBinding2 ConnectStepTwo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStepThree(ConnectListBinding ConnectStepThree, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStepFour(SettingConnectBinding ConnectStepFour, int fieldId) {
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
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStatusList(ObservableField<ConnectMuroViewModel.Companion.Step> StatusList, int fieldId) {
    // Field id 0 stands for a change to the whole observable. Any other property id is ignored and
    // returns false, so no rebind is requested.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLabelText(ObservableInt LabelText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onClick(int position, View view) {
    ConnectMuroViewModel connectViewModel = this.mConnectViewModel;
    // A click that arrives while no model is set does nothing.
    boolean connectViewModelJavaLangObjectNull = (connectViewModel) != (null);
    if (connectViewModelJavaLangObjectNull) {
      connectViewModel.onNextClicked();
    }
  }

  @Override
  public void setConnectViewModel(@Nullable ConnectMuroViewModel ConnectViewModel) {
    // Points local field 7 at the new model, so that model's own change notifications reach
    // onChangeConnectModel.
    updateRegistration(7, ConnectViewModel);
    this.mConnectViewModel = ConnectViewModel;
    synchronized(this) {
      dirtyFlags |= 0x80L;
    }
    // Notifies listeners of property 52. requestRebind then schedules executeBindings instead of
    // running it here.
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing inside the lock means a change that arrives while binding runs sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel connectViewModel = this.mConnectViewModel;
    int labelTextGetInt0 = 0;
    int EnabledGetDataBindingSafeUnboxInt = 0;
    ObservableField<ConnectMuroViewModel.Companion.Step> statusListGet = null;
    com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel.Companion.Step statusListGetJavaLangObjectNull = null;
    ObservableBoolean Enabled = null;
    boolean EnabledGetDataBindingSafeUnbox = false;
    ObservableInt LabelText = null;
    // 0x1e1 is the union of three masks, each also matching on a new model (0x80) or a full rebind
    // (0x100): 0x181 for the step, 0x1a0 for enabled and 0x1c0 for the label. For example, if only
    // nextEnabled flips, dirtyFlags is 0x20. Only the visibility branch then runs, and the label
    // and step adapters are skipped.
    if ((dirtyFlags & 0x1e1L) != 0) {
      if ((dirtyFlags & 0x181L) != 0) {
        if (connectViewModel != null) {
          statusListGet = connectViewModel.getStep();
        }
        // Re-registers local field 0 on the step field of the current model, or on null when there
        // is no model.
        updateRegistration(0, statusListGet);

        statusListGetJavaLangObjectNull = (statusListGet != null) ? statusListGet.get() : null;
      }
      if ((dirtyFlags & 0x1a0L) != 0) {
        if (connectViewModel != null) {
          Enabled = connectViewModel.getNextEnabled();
        }
        updateRegistration(5, Enabled);

        // A missing model or flag counts as false, which hides the button with GONE instead of
        // disabling it.
        EnabledGetDataBindingSafeUnbox = Enabled != null ? Enabled.get() : false;
        // These extra bits only record which branch was taken on the local copy and are not read
        // afterwards.
        if((dirtyFlags & 0x1a0L) != 0) {
          if (EnabledGetDataBindingSafeUnbox) {
            dirtyFlags |= 0x400L;
          }
          else {
            dirtyFlags |= 0x200L;
          }
        }
        EnabledGetDataBindingSafeUnboxInt = EnabledGetDataBindingSafeUnbox
         ? View.VISIBLE : View.GONE;
      }
      if ((dirtyFlags & 0x1c0L) != 0) {
        if (connectViewModel != null) {
          LabelText = connectViewModel.getNextLabel();
        }
        updateRegistration(6, LabelText);

        // The value is later given to setText(int), so it is read as a string resource id, and it
        // is 0 when there is no model.
        labelTextGetInt0 = (LabelText != null) ? LabelText.get() : 0;
      }
    }
    if ((dirtyFlags & 0x100L) != 0) {
      // The click listener never changes, so it is attached only on a full rebind.
      this.connectButton.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 0x1c0L) != 0) {
      this.connectButton.setText(labelTextGetInt0);
    }
    if ((dirtyFlags & 0x1a0L) != 0) {
      this.connectButton.setVisibility(EnabledGetDataBindingSafeUnboxInt);
    }
    // Only a new model or a full rebind forwards the model. Step, label and enabled changes leave
    // the included layouts alone.
    if ((dirtyFlags & 0x180L) != 0) {
      this.emptyStateLayout.setConnectViewModel(connectViewModel);
      this.headerLayout.setConnectViewModel(connectViewModel);
      this.listLayout.setConnectViewModel(connectViewModel);
      this.footerLayout.setConnectViewModel(connectViewModel);
    }
    if ((dirtyFlags & 0x181L) != 0) {
      // Each label gets the ObservableField itself, which is null when no model is set, not the
      // unwrapped step value.
      BindingAdapters.setConnectStepIcon(this.titleText, statusListGet);
      BindingAdapters.setConnectStepIcon(this.descriptionText, statusListGet);
      BindingAdapters.setConnectStepIcon(this.statusText, statusListGet);
      BindingAdapters.setConnectStepIcon(this.actionText, statusListGet);
    }
    // The included bindings run synchronously at the end of every pass, so they apply a model
    // forwarded just above in the same pass.
    ViewDataBinding.executeBindingsOn(emptyStateLayout);
    ViewDataBinding.executeBindingsOn(headerLayout);
    ViewDataBinding.executeBindingsOn(listLayout);
    ViewDataBinding.executeBindingsOn(footerLayout);
  }
}
