/*
 * Error report model that fills in a fixed app version and customization label, plus device
 * details from android.os.Build, when it is built. It then serializes itself to JSON with Moshi.
 */
package cz.garrolix.android.collector.model.FlowType;

import android.os.Build;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public class AppError  {
    private String level;
    private String error;
    private String appVersion;
    private String deviceVersion;
    private int profile;
    private String customization;
    private String product;

    public AppError(String error, String level){
        this.level = level;
        this.error = error;
        this.appVersion = "2.2.5.1.1";
        this.deviceVersion = Build.ID;
        this.customization = "unet";
        this.product = Build.BRAND;

    }

    /**
     * Builds a new Moshi instance on every call and writes the private fields reflectively. The
     * value returned is the JSON String, typed as Object.
     */
    public Object toJsonObject(){
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<AppError> jsonAdapter = moshi.adapter(AppError.class);
        return jsonAdapter.toJson(this);
    }
}
