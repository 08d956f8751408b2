package com.torvofen.muro.talrevex.home.maintenance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import java.util.Objects;

import base.BaseActivity;

import com.torvofen.muro.talrevex.R;

import app.account.AccountViewModel;
import app.adapter.ActivityUtilsKt;

/**
 * Host activity for the system maintenance screen. The page address it is started with is kept in
 * the view model's token, which MaintenanceFragment loads into its web view.
 */
public final class SystemMaintenanceActivity extends BaseActivity {

    private static final String EXTRA_MESSAGE = "maintenance_message";

    private AccountViewModel viewModel;

    /**
     * Every screen opens this one on a server error, with the maintenance page's address that the
     * repository gives (MuroRepository.Companion).
     */
    public static Intent newIntent(Context packageContext, String message) {
        Intent intent = new Intent(packageContext, SystemMaintenanceActivity.class);
        // The key must match the getStringExtra call in onCreate.
        intent.putExtra(EXTRA_MESSAGE, message);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the fragment is added, because the fragment reads it in onCreateView.
        viewModel = ActivityUtilsKt.createViewModel(this, AccountViewModel.class);
        viewModel.setToken(getIntent().getStringExtra(EXTRA_MESSAGE));

        setContentView(R.layout.base_act);
        addContentFragment();

        View root = findViewById(R.id.contentFrame);
        Objects.requireNonNull(root);
        // mask 30: defaults for the four optional parameters
        ActivityUtilsKt.applyWindowInsets$default(this, root, null, null, null, null, 30, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close icon of the fragment's toolbar comes here as the home item.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private final void addContentFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            // mask 28: defaults for the last three parameters
            ActivityUtilsKt.replaceFragment$default(this, MaintenanceFragment.Companion.newInstance(), R.id.contentFrame, false, false, null, 28, null);
        }
    }

    public final AccountViewModel getViewModel() {
        return viewModel;
    }
}
