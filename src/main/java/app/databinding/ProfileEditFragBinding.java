/*
 * Declares the views of the profile_edit_frag layout and an EditProfileViewModel slot for its
 * concrete binding, and inflates that layout. The text inputs, the circular avatar image, five
 * rows, the labels, a progress bar and the toolbar in its app bar are handed in once through the
 * constructor and stay fixed. The model is set through the abstract setProfile and read back by
 * getProfile.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.torvofen.muro.talrevex.R;

import de.hdodenhof.circleimageview.CircleImageView;
import profile.EditProfileViewModel;

public abstract class ProfileEditFragBinding extends ViewDataBinding {

    public final EditText nameInput;

    public final EditText emailInput;

    public final EditText phoneInput;

    public final CircleImageView avatarImage;

    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public final LinearLayout thirdRow;

    public final LinearLayout fourthRow;

    public final LinearLayout fifthRow;

    public final ProgressBar progressBar;

    public final AppBarLayout appBar;

    public final Toolbar toolBar;

    public final TextView titleText;

    public final TextView labelName;

    public final TextView labelEmail;

    public final TextView labelPhone;

    public final TextView labelAvatar;

    public final TextView labelBirthday;

    public final TextView labelGender;

    public final TextView labelCountry;

    public final TextView labelBio;

    /**
     * Null until a model is stored, and getProfile returns it as is.
     */
    protected EditProfileViewModel viewModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass may register.
     * The remaining arguments are the layout's views in a fixed order that callers must match.
     */
    protected ProfileEditFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText nameInput, EditText emailInput, EditText phoneInput, CircleImageView avatarImage,
        LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
        LinearLayout fourthRow, LinearLayout fifthRow, ProgressBar progressBar, AppBarLayout appBar,
        Toolbar toolBar, TextView titleText, TextView labelName, TextView labelEmail,
        TextView labelPhone, TextView labelAvatar, TextView labelBirthday, TextView labelGender,
        TextView labelCountry, TextView labelBio) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.avatarImage = avatarImage;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.progressBar = progressBar;
        this.appBar = appBar;
        this.toolBar = toolBar;
        this.titleText = titleText;
        this.labelName = labelName;
        this.labelEmail = labelEmail;
        this.labelPhone = labelPhone;
        this.labelAvatar = labelAvatar;
        this.labelBirthday = labelBirthday;
        this.labelGender = labelGender;
        this.labelCountry = labelCountry;
        this.labelBio = labelBio;
    }

    public abstract void setProfile(EditProfileViewModel viewModel);

    public EditProfileViewModel getProfile() {
        return viewModel;
    }

    public static ProfileEditFragBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Takes the default component from DataBindingUtil, which is null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileEditFragBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only when the binding created for profile_edit_frag extends this class.
        // This overload is deprecated, and the three-argument form above calls it with the default
        // component.
        return (ProfileEditFragBinding)ViewDataBinding.inflateInternal(inflater, R.layout.profile_edit_frag, root, attachToRoot, bindingComponent);
    }
}
