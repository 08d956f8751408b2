/*
 * Binds a password-entry layout to LoginViewModel on top of the LoginFragBinding base, reusing its
 * fields: emailInput serves as the password box, loginButton submits and subtitleText requests a
 * reset. setViewModel and four observable slots set bits in mDirtyFlags: the loading flag, the
 * login-failed flag, the email field and the view model itself. executeBindings takes and clears
 * those bits under the lock and refreshes only the views whose masks match. Clicks reach onClick
 * through two ClickHandler instances with source ids 1 and 2, and edits in the password box flow
 * back through textWatcher.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickHandler;
import app.login.LoginViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvofen.muro.talrevex.R;

public class LayoutCreatePasswordBinding extends LoginFragBinding implements ClickHandler.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 6 are not listed because those views are found by binding tag, which the
   * constructor clears. Slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_mail_used_hint, 7);
    sViewsWithIds.put(R.id.ll_password, 8);
    sViewsWithIds.put(R.id.space_for_progress, 9);
  }

  private final ConstraintLayout rootLayout;
  /**
   * Created once in the constructor and attached on the first full bind. Its id selects the action
   * in onClick.
   */
  private final View.OnClickListener secondClickListener;
  private final View.OnClickListener firstClickListener;
  // Writes the edited text back into the view model's password
  private InverseBindingListener textWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // The password box is the base class's emailInput field, so the text is read from there and
      // stored as the password.
      String passwordInputValue = TextViewBindingAdapter.getTextString(emailInput);
      LoginViewModel viewModel = mViewModel;
      boolean viewModelJavaLangObjectNull = false;
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {
        viewModel.setPassword(passwordInputValue);
      }
    }
  };
  private long mDirtyFlags = -1L;

  public LayoutCreatePasswordBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private LayoutCreatePasswordBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There are four observable slots: 0 loading, 1 login failed, 2 email field and 3 view model.
    // Two base-class fields are passed as null because this layout has no views for them.
    super(bindingComponent, root, 4
        , (Button) bindings[3]
        , (TextInputEditText) bindings[2]
        , (TextInputLayout) bindings[8]
        , null
        , (ProgressBar) bindings[6]
        , (Space) bindings[9]
        , null
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[1]
        , (TextView) bindings[7]
        );
    this.loginButton.setTag(null);
    this.emailInput.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.progressBar.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.errorText.setTag(null);
    setRootTag(root);
    // listeners
    this.secondClickListener = new ClickHandler(this, 2);
    this.firstClickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 32 (0x20) is the full-invalidate bit. Every mask in executeBindings includes it, so all
      // views refresh and the listeners get attached.
      mDirtyFlags = 32L;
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
    if (52 == variableId) {
      setViewModel((LoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setViewModel(LoginViewModel ViewModel) {
    // Moves slot 3 to the new view model, so its property changes arrive through
    // onChangeViewModel.
    updateRegistration(3, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 8 appears in the 0x29, 0x2a, 0x38 and 0x2c masks, so a new view model re-reads every
      // value.
      mDirtyFlags |= 8L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeFirstFlag((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeSecondFlag((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeText((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeViewModel((LoginViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
    // fieldId 0 means all properties changed and is handled like a new view model. fieldId 33 sets
    // bit 16, which only the 0x38 mask covers, so that change re-reads the password alone.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 8L;
      }
      return true;
    }
    else if (fieldId == 33) {
      synchronized(this) {
        mDirtyFlags |= 16L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 1 is in the 0x29 mask, so a loading change refreshes the button, the progress bar and the
   * subtitle.
   */
  private boolean onChangeFirstFlag(ObservableBoolean FirstFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 2 is in the 0x2a mask, which only updates titleText's visibility.
   */
  private boolean onChangeSecondFlag(ObservableBoolean SecondFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 4 is in the 0x2c mask, which only rewrites errorText.
   */
  private boolean onChangeText(ObservableField<String> Text, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 4L;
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
    LoginViewModel viewModel = mViewModel;
    String viewModelGetText = null;
    String viewModelGetPassword = null;
    int secondFlagViewVISIBLEViewGONE = 0;
    boolean firstFlagGetInvertedBoolean = false;
    int firstFlagViewGONEViewVISIBLE = 0;
    int firstFlagViewVISIBLEViewGONE = 0;

    // 0x3f covers all six state bits, and the inner masks choose what to recompute. For example, a
    // loading change gives dirtyFlags 1: 1 & 0x29 is nonzero while 1 & 0x2a, 1 & 0x38 and 1 & 0x2c
    // are all 0, so only the loading views update.
    if ((dirtyFlags & 0x3fL) != 0) {
      if ((dirtyFlags & 0x29L) != 0) {
        ObservableBoolean firstFlagGet = null;
        boolean firstFlagGet3 = false;

        if (viewModel != null) {
          // read viewModel.firstFlag
          firstFlagGet = viewModel.getLoading();
        }
        // Re-registers slot 0 on the current loading observable, or clears it when the view model
        // is null. Later changes to get() then come back through bit 1.
        updateRegistration(0, firstFlagGet);


        if (firstFlagGet != null) {
          // read viewModel.firstFlag.get()
          firstFlagGet3 = firstFlagGet.get();
        }
        if((dirtyFlags & 0x29L) != 0) {
          if(firstFlagGet3) {
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x800L;
          }
          else {
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x400L;
          }
        }


        // read !viewModel.firstFlag.get()
        firstFlagGetInvertedBoolean = !firstFlagGet3;
        // read viewModel.firstFlag.get() ? View.GONE : View.VISIBLE
        firstFlagViewGONEViewVISIBLE = ((firstFlagGet3) ? (View.GONE) : (View.VISIBLE));
        // read viewModel.firstFlag.get() ? View.VISIBLE : View.GONE
        firstFlagViewVISIBLEViewGONE = ((firstFlagGet3) ? (View.VISIBLE) : (View.GONE));
      }
      if ((dirtyFlags & 0x2aL) != 0) {
        ObservableBoolean secondFlagGet = null;
        boolean secondFlagGet2 = false;

        if (viewModel != null) {
          // read viewModel.secondFlag
          secondFlagGet = viewModel.getLoginFailed();
        }
        // Works like slot 0 but for the login-failed flag, which reports through bit 2.
        updateRegistration(1, secondFlagGet);


        if (secondFlagGet != null) {
          // read viewModel.secondFlag.get()
          secondFlagGet2 = secondFlagGet.get();
        }
        if((dirtyFlags & 0x2aL) != 0) {
          if(secondFlagGet2) {
                dirtyFlags |= 0x200L;
          }
          else {
                dirtyFlags |= 0x100L;
          }
        }


        // read viewModel.secondFlag.get() ? View.VISIBLE : View.GONE
        secondFlagViewVISIBLEViewGONE = ((secondFlagGet2) ? (View.VISIBLE) : (View.GONE));
      }
      if ((dirtyFlags & 0x38L) != 0) {

        // The password comes from a plain getter, not an observable, so it is only re-read on bits
        // 8, 16 and 32.
        if (viewModel != null) {
          // read viewModel.password
          viewModelGetPassword = viewModel.getPassword();
        }
      }
      if ((dirtyFlags & 0x2cL) != 0) {
        ObservableField<String> textGet = null;

        if (viewModel != null) {
          // read viewModel.text
          textGet = viewModel.getEmail();
        }
        // Slot 2 follows the email field, so its changes set bit 4.
        updateRegistration(2, textGet);


        if (textGet != null) {
          // read viewModel.text.get()
          viewModelGetText = textGet.get();
        }
      }
    }
    // Click listeners and the text watcher are attached only on a full invalidate, not on every
    // rebind.
    if ((dirtyFlags & 0x20L) != 0) {
      this.loginButton.setOnClickListener(firstClickListener);
      TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, textWatcher);
      this.subtitleText.setOnClickListener(secondClickListener);
    }
    if ((dirtyFlags & 0x29L) != 0) {
      // While loading, the button is disabled and hidden, the subtitle is hidden and the progress
      // bar shows. With no view model, loading counts as false, so the opposite holds.
      this.loginButton.setEnabled(firstFlagGetInvertedBoolean);
      this.loginButton.setVisibility(firstFlagViewGONEViewVISIBLE);
      this.progressBar.setVisibility(firstFlagViewVISIBLEViewGONE);
      this.subtitleText.setVisibility(firstFlagViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      // The view model's password is written into emailInput, the box that textWatcher reads back
      // from.
      TextViewBindingAdapter.setText(this.emailInput, viewModelGetPassword);
    }
    if ((dirtyFlags & 0x2aL) != 0) {
      // titleText is visible only when the login-failed flag is true.
      this.titleText.setVisibility(secondFlagViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x2cL) != 0) {
      // errorText shows the email field's value, or null when the view model or the field is null.
      TextViewBindingAdapter.setText(this.errorText, viewModelGetText);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceId , View callbackArg_0) {
    // viewModel
    LoginViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    // sourceId is the id given to the ClickHandler: 2 from the subtitle text and 1 from the login
    // button. With no view model bound, the click does nothing.
    switch(sourceId) {
      case 2: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModel.requestPasswordReset();
        }
        break;
      }
      case 1: {
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



          viewModel.login();
        }
        break;
      }
    }
  }
}
