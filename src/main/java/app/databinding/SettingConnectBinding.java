/*
 * Abstract binding exposing one ImageView, five TextViews and a ConnectMuroViewModel field, with
 * the model set through setConnectViewModel in a subclass. It declares no inflate methods and no
 * getter for the model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvofen.muro.talrevex.home.setting.connect.ConnectMuroViewModel;

public abstract class SettingConnectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  protected ConnectMuroViewModel mViewModel;

  /**
   * The five TextViews are assigned by position, firstText through fifthText, so their order at
   * the call site decides which view each field holds.
   */
  protected SettingConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView firstText, TextView secondText, TextView thirdText,
      TextView fourthText, TextView fifthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  public abstract void setConnectViewModel(@Nullable ConnectMuroViewModel viewModel);
}
