package com.torvofen.muro.talrevex.intro.welcome;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.databinding.WelcomeFragBinding;

import com.torvofen.muro.talrevex.api.GuestAccount;
import com.torvofen.muro.talrevex.home.maintenance.SystemMaintenanceActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The welcome screen: binds welcome_frag to the WelcomeViewModel of the hosting WelcomeActivity
 * and shows what the view model reports for this screen (an invalid e-mail, the guest account
 * offer, a server error).
 */
public final class WelcomeFragment extends Fragment {

    public static final Companion Companion = new Companion(null);

    private WelcomeViewModel viewModel;

    private static final void showEmailError(WelcomeFragment fragment, Integer messageRes) {
        Toast.makeText(fragment.getContext(), messageRes, Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog runs the guest login on the same view model.
     */
    private static final void showGuestDialog(WelcomeFragment fragment, GuestAccount guestAccount) {
        GuestLoginDialogFragment.Companion.newInstance(guestAccount).show(fragment.getParentFragmentManager(), "guest account");
    }

    /**
     * Does nothing when the fragment has no context.
     */
    private static final void openMaintenance(WelcomeFragment fragment, String message) {
        Context context = fragment.getContext();
        if (context != null) {
            fragment.startActivity(SystemMaintenanceActivity.newIntent(context, message));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WelcomeFragBinding binding = WelcomeFragBinding.inflate(inflater, container, false);
        // The cast throws ClassCastException unless the host is WelcomeActivity, whose view model
        // this fragment shares.
        WelcomeViewModel welcomeViewModel = ((WelcomeActivity) requireActivity()).createViewModel();
        binding.setViewModel(welcomeViewModel);
        WelcomeFragment self = this;
        welcomeViewModel.getEmailError().observe(getViewLifecycleOwner(), messageRes -> showEmailError(self, messageRes));
        welcomeViewModel.getGuestAccount().observe(getViewLifecycleOwner(), guestAccount -> showGuestDialog(self, guestAccount));
        welcomeViewModel.getGuestError().observe(getViewLifecycleOwner(), message -> openMaintenance(self, message));
        this.viewModel = welcomeViewModel;
        return binding.getRoot();
    }

    /**
     * On the first start this ends the logo step and checks the stored login; after a return from
     * another screen it turns a pending LOADING step back to LOGIN.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.viewModel.onLogoDelayElapsed(0L);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final WelcomeFragment newInstance() {
            return new WelcomeFragment();
        }
    }
}
