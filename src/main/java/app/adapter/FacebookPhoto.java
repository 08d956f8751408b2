package app.adapter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reply of the Graph picture request with redirect=false: the picture is described under
 * "data".
 */
public final class FacebookPhoto {
    @Expose
    @SerializedName("data")
    private Data data;

    public final Data getData() {
        return this.data;
    }

    public static final class Data {
        @Expose
        @SerializedName("url")
        private String url;

        public final String getUrl() {
            return this.url;
        }
    }
}
