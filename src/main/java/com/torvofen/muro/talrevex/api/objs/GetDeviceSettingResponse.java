/*
 * Reply whose data key holds a DeviceSetting, exposed through getDeviceSetting next to the
 * inherited status and message; the constructor sets those base values to false and null.
 */
package com.torvofen.muro.talrevex.api.objs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.torvofen.muro.talrevex.api.DeviceSetting;

public final class GetDeviceSettingResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private final DeviceSetting deviceSetting;
    public GetDeviceSettingResponse(DeviceSetting deviceSetting) {
        super(false, null);
        this.deviceSetting = deviceSetting;
    }
    public final DeviceSetting getDeviceSetting() {
        return deviceSetting;
    }
}
