/*
 * On process start, turns on Stetho debugging and starts loading the user with callbacks that
 * discard both the result and any error. It then obtains the BillingDataSource for the
 * subscription SKUs, scoped to GlobalScope, and stores it in AppSettings for later lookups.
 */
package com.torvofen.muro.talrevex;

import android.app.Application;

import com.facebook.stetho.Stetho;
import com.torvofen.muro.talrevex.home.subscribe.BillingDataSource;

import app.muro2.User;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.GlobalScope;

import app.styles.RepositoryProvider;

import app.subscription.AppSettings;

public final class MuroApplication extends Application {
    private static final Unit ignoreError(String s) {
        return Unit.INSTANCE;
    }

    private static final Unit ignoreEvent(User user) {
        // Throws if loadUser delivers a null user; otherwise the user is dropped.
        Intrinsics.checkNotNullParameter(user, "it");
        return Unit.INSTANCE;
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        Stetho.initializeWithDefaults(this);
        RepositoryProvider.Companion.getInstance(this).loadUser(
                userData -> ignoreEvent(userData),
                error -> ignoreError(error)
        );

        // 初始化 BillingDataSource
        BillingDataSource.Companion companion = BillingDataSource.Companion;
        GlobalScope applicationScope = GlobalScope.INSTANCE;
        AppSettings.INSTANCE.setBillingDataSource(companion.getInstance(this, applicationScope, null, companion.getSubscriptionSkus(), null));
    }
}
