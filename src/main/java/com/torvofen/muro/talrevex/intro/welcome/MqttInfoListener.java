/*
 * Turns the device-info reply, requested after a restored session, into one welcome-screen event:
 * a firmware version when an update applies, otherwise the device's online state. A failed request
 * still fires deviceOnline, through call(), instead of posting true or false.
 */
package com.torvofen.muro.talrevex.intro.welcome;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.torvofen.muro.talrevex.api.MqttInfo;
import com.torvofen.muro.talrevex.api.MqttInfo.Companion.DeviceStatus;

import app.muro2.TalreVexApi;

public final class MqttInfoListener implements TalreVexApi.MqttInfoCallback {
   final WelcomeViewModel viewModel;

   MqttInfoListener(WelcomeViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public void onSuccess(MqttInfo mqttInfo) {
      // All three checks must hold, and enableCheckFirmwareUpdate must be exactly TRUE, so null
      // counts as off. For example, a new version with the device Offline falls to the else branch
      // and posts false to deviceOnline.
      if (mqttInfo.talreVexHasNewVersion() && Intrinsics.areEqual(mqttInfo.getEnableCheckFirmwareUpdate(), Boolean.TRUE) && mqttInfo.getDeviceStatus() == DeviceStatus.Online) {
         String currentVersion = mqttInfo.getCurrentVersion();
         Log.w("WelcomeViewModel", "has new muro box version: " + currentVersion);
         this.viewModel.getFirmwareVersion().setValue(currentVersion);
      } else {
         this.viewModel.getDeviceOnline().setValue(mqttInfo.getDeviceStatus() == DeviceStatus.Online);
      }

   }

   @Override
   public void onFailure(String errMsg) {
      Log.e("MuroApplication", "cache mqttInfo fail");
      this.viewModel.getDeviceOnline().call();
   }
}
