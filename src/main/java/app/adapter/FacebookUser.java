/*
 * Holds the Facebook user that Gson fills from the Graph reply and that Android passes between
 * components as a Parcelable. The parcel carries the three strings in the fixed order id, name,
 * email, and CREATOR reads them back in that order.
 */
package app.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Facebook user that the Graph "me" request returns (fields name and email asked for).
 */
public final class FacebookUser implements Parcelable {
    public static final Parcelable.Creator<FacebookUser> CREATOR = new Parcelable.Creator<FacebookUser>() {
        @Override
        public FacebookUser createFromParcel(Parcel parcel) {
            // The arguments are read in the order writeToParcel writes them; swapping two lines in
            // either method would silently mix up fields.
            return new FacebookUser(parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public FacebookUser[] newArray(int size) {
            return new FacebookUser[size];
        }
    };

    /**
     * The fields are final, yet Gson still sets them by reflection.
     */
    @Expose
    @SerializedName("id")
    private final String id;
    @Expose
    @SerializedName("name")
    private final String name;
    @Expose
    @SerializedName("email")
    private final String email;

    public FacebookUser(String id, String name, String email) {
        this.id = id;
        this.name = name;
        this.email = email;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getEmail() {
        return this.email;
    }

    /** A response without a user id (an error reply, for example) is no user. */
    public final boolean isValid() {
        return this.id != null && !this.id.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null field is written as null and read back as null.
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.email);
    }
}
