/*
 * Stores a text with an x,y position and implements Parcelable so it can be passed between Android
 * components. writeToParcel writes the text, then x, then y, and the protected Parcel constructor
 * reads them back in that same order. CREATOR is the factory Android uses to rebuild instances and
 * arrays.
 */
package image.crop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Simple class to store text and x,y position
 */
public class ImageOffset implements Parcelable {
    private final String text;
    private final float x;
    private final float y;

    public ImageOffset(String text, float x, float y) {
        this.text = text;
        this.x = x;
        this.y = y;
    }

    @Override
    public int describeContents() {
        // Zero because the object holds only a string and two floats, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeFloat(x);
        dest.writeFloat(y);
    }

    /**
     * The reads must stay in the order writeToParcel uses, or the fields come back mixed up.
     */
    protected ImageOffset(Parcel in){
        this.text = in.readString();
        this.x = in.readFloat();
        this.y = in.readFloat();
    }

    public static final Parcelable.Creator<ImageOffset> CREATOR = new Parcelable.Creator<ImageOffset>() {
        public ImageOffset createFromParcel(Parcel in) {
            return new ImageOffset(in);
        }

        public ImageOffset[] newArray(int size) {
            return new ImageOffset[size];
        }
    };

    public String getText() {
        return text;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
