/*
 * Carries a Google account's email, display name, photo address and id token between screens as a
 * Parcelable. writeToParcel writes the four fields in a fixed order, and CREATOR reads them back
 * in that same order. The two must stay in step for the object to round-trip. Adding a field means
 * changing both places the same way.
 */
package app.muro2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fields of a Google sign-in account that the sign-in screens use. Any of them may be null.
 */
public final class GoogleAccountInfo implements Parcelable {
    /**
     * Reads in the order written: email, display name, photo, id token. The Uri class loader lets
     * the photo be read back.
     */
    public static final Parcelable.Creator<GoogleAccountInfo> CREATOR = new Parcelable.Creator<GoogleAccountInfo>() {
        @Override
        public GoogleAccountInfo createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the four reads happen in
            // constructor-parameter order.
            return new GoogleAccountInfo(parcel.readString(), parcel.readString(),
                    parcel.readParcelable(Uri.class.getClassLoader()), parcel.readString());
        }

        @Override
        public GoogleAccountInfo[] newArray(int size) {
            return new GoogleAccountInfo[size];
        }
    };

    private final String email;
    private final String displayName;
    private final Uri photoUrl;
    private final String idToken;

    public GoogleAccountInfo(String email, String displayName, Uri photoUrl, String idToken) {
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.idToken = idToken;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final Uri getPhotoUrl() {
        return this.photoUrl;
    }

    public final String getIdToken() {
        return this.idToken;
    }

    @Override
    public int describeContents() {
        // 0 means none of the contents is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.email);
        parcel.writeString(this.displayName);
        // A null photo is written as null and read back as null.
        parcel.writeParcelable(this.photoUrl, flags);
        parcel.writeString(this.idToken);
    }
}
