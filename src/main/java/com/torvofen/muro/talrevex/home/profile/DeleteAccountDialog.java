/*
 * Shows a confirmation dialog for deleting the account and, on confirmation, passes a stored token
 * to the activity-scoped ProfileViewModel's deleteAccount. Factory.newInstance puts the token into
 * the fragment arguments under "delete_token", and the dialog reads it back lazily the first time
 * it is needed. onCreateDialog sets viewModel and builds the two buttons, so the confirm handler
 * depends on that method having run first. The cancel button only dismisses the dialog.
 */
package com.torvofen.muro.talrevex.home.profile;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.profile.ProfileViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.torvofen.muro.talrevex.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DeleteAccountDialog extends DialogFragment {
    /**
     * Callers create the dialog through Companion.newInstance(token) rather than the constructor,
     * so the token arrives as an argument.
     */
    public static final Factory Companion = new Factory(null);
    private final Lazy deleteToken$delegate;
    private ProfileViewModel viewModel;

    public DeleteAccountDialog() {
        DeleteAccountDialog deleteAccountDialog = this;
        // Reading is deferred because newInstance calls setArguments only after construction, so
        // getArguments would still be null here.
        this.deleteToken$delegate = LazyKt.lazy(() -> deleteToken_delegate$lambda$0(deleteAccountDialog));
    }

    private static final String deleteToken_delegate$lambda$0(DeleteAccountDialog this$0) {
        String string;
        Bundle arguments = this$0.getArguments();
        // A missing arguments bundle or a missing key both give an empty string instead of null,
        // so getDeleteToken never returns null.
        return (arguments == null || (string = arguments.getString("delete_token")) == null) ? "" : string;
    }

    private final String getDeleteToken() {
        return (String) this.deleteToken$delegate.getValue();
    }

    private static final void onDeleteConfirmed$lambda$0(DeleteAccountDialog this$0, DialogInterface dialogInterface, int i) {
        ProfileViewModel profileViewModel = this$0.viewModel;
        // Throws if viewModel was never assigned, which happens only when onCreateDialog has not
        // run.
        Intrinsics.checkNotNull(profileViewModel);
        profileViewModel.deleteAccount(this$0.getDeleteToken());
    }

    private static final void onDeleteCancelled$lambda$1(DeleteAccountDialog this$0, DialogInterface dialogInterface, int i) {
        Dialog dialog = this$0.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The provider is keyed on the activity, so this instance outlives the dialog and is
        // shared with anything else that requests ProfileViewModel from the same activity.
        this.viewModel = new ViewModelProvider(requireActivity()).get(ProfileViewModel.class);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setMessage(R.string.profile_delete_account_msg);
        builder.setPositiveButton(R.string.common_delete, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                DeleteAccountDialog.onDeleteConfirmed$lambda$0(DeleteAccountDialog.this, dialogInterface, i);
            }
        });
        builder.setNegativeButton(R.string.common_cancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                DeleteAccountDialog.onDeleteCancelled$lambda$1(DeleteAccountDialog.this, dialogInterface, i);
            }
        });
        AlertDialog create = builder.create();
        return create;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final DeleteAccountDialog newInstance(String deleteToken) {
            DeleteAccountDialog dialog = new DeleteAccountDialog();
            Bundle args = new Bundle();
            // The key must match the one read in deleteToken_delegate$lambda$0, or the dialog sees
            // an empty token.
            args.putString("delete_token", deleteToken);
            dialog.setArguments(args);
            return dialog;
        }
    }
}
