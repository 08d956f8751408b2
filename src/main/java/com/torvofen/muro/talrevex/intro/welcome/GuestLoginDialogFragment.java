/*
 * Shows a confirmation dialog that logs in with a guest account, whose email and password
 * `Companion.newInstance` stores in the fragment arguments. The two lazies read those arguments
 * once, on first use. `onCreateDialog` fetches the activity-scoped `WelcomeViewModel` and builds
 * an `AlertDialog` whose positive button passes the stored credentials to `loginWithEmail` and
 * whose negative button dismisses the dialog. `viewModel` is set only in `onCreateDialog`, so the
 * button handlers depend on that method having run first.
 */
package com.torvofen.muro.talrevex.intro.welcome;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.GuestAccount;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GuestLoginDialogFragment extends DialogFragment {

    public static final Companion Companion = new Companion(null);
    /**
     * Lazy, so the arguments are read on first access, after `setArguments` has run, and the
     * result is cached for this fragment instance.
     */
    private final Lazy guestEmailLazy = LazyKt.lazy(() -> guestEmailLazy$lambda$0(this));
    private final Lazy guestPasswordLazy = LazyKt.lazy(() -> guestPasswordLazy$lambda$1(this));
    /**
     * Assigned in `onCreateDialog`; the confirm handler asserts it is non-null rather than
     * re-fetching it.
     */
    private WelcomeViewModel viewModel;

    private static final String guestEmailLazy$lambda$0(GuestLoginDialogFragment fragment) {
        String email;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Bundle arguments = fragment.getArguments();
        // A missing Bundle and a missing key both fall back to an empty string, so
        // `loginWithEmail` is never handed null.
        if (arguments == null || (email = arguments.getString("login_guest_account_email")) == null) {
            email = "";
        }
        return email;
    }

    private static final String guestPasswordLazy$lambda$1(GuestLoginDialogFragment fragment) {
        String password;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Bundle arguments = fragment.getArguments();
        // Same fallback as the email: no arguments or no password key yields an empty string.
        if (arguments == null || (password = arguments.getString("login_guest_account_password")) == null) {
            password = "";
        }
        return password;
    }

    private final String getGuestEmail() {
        return (String) this.guestEmailLazy.getValue();
    }

    private final String getGuestPassword() {
        return (String) this.guestPasswordLazy.getValue();
    }

    /**
     * Positive-button handler; the dialog interface and button index are not used.
     */
    private static final void onConfirmClicked$lambda$2(GuestLoginDialogFragment fragment, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(dialogInterface, "<unused var>");
        WelcomeViewModel welcomeViewModel = fragment.viewModel;
        // Throws if the button fires before `onCreateDialog` assigned the view model.
        Intrinsics.checkNotNull(welcomeViewModel);
        welcomeViewModel.loginWithEmail(fragment.getGuestEmail(), fragment.getGuestPassword());
    }

    private static final void onCancelClicked$lambda$3(GuestLoginDialogFragment fragment, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(dialogInterface, "<unused var>");
        // `getDialog` can be null once the fragment has no dialog, so the dismiss is guarded.
        Dialog dialog = fragment.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        // Scoped to the activity, so the instance outlives this dialog and is shared with other
        // activity-scoped users of `WelcomeViewModel`.
        this.viewModel = new ViewModelProvider(requireActivity).get(WelcomeViewModel.class);
        AlertDialog create = new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.login_trial_account)
                .setPositiveButton(R.string.login_label_btn_login, (dialogInterface, which) -> onConfirmClicked$lambda$2(this, dialogInterface, which))
                .setNegativeButton(R.string.common_cancel, (dialogInterface, which) -> onCancelClicked$lambda$3(this, dialogInterface, which))
                .create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return create;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The keys written here must match the ones the two lazies read, or the dialog falls back
         * to empty credentials.
         */
        public final GuestLoginDialogFragment newInstance(GuestAccount guestAccount) {
            Intrinsics.checkNotNullParameter(guestAccount, "guestAccount");
            GuestLoginDialogFragment guestLoginDialogFragment = new GuestLoginDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("login_guest_account_email", guestAccount.getEmail());
            bundle.putString("login_guest_account_password", guestAccount.getPassword());
            guestLoginDialogFragment.setArguments(bundle);
            return guestLoginDialogFragment;
        }
    }
}
