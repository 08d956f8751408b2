/*
 * Holds a music-style selection as one boolean flag per entry of a supported category list, and
 * carries it between Android components as a Parcelable. Callers either pass the flags directly or
 * pass selected names, which toSelectedStyle turns into flags by their index in the category list.
 * writeToParcel writes the flags and then the list, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, falling back to empty values when the parcel holds
 * null. toString turns the flags back into a comma-separated list of the selected names.
 */
package com.torvofen.muro.talrevex.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class SongStyle implements Parcelable {

    private final boolean[] selectedStyle;
    private final List<String> supportCategoryList;
    public static final class Companion {
        private Companion() {
        }
    }
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<SongStyle> CREATOR = new Parcelable.Creator<SongStyle>() {
        @Override
        public SongStyle createFromParcel(Parcel parcel) {
            return new SongStyle(parcel);
        }

        @Override
        public SongStyle[] newArray(int size) {
            return new SongStyle[size];
        }
    };
    public SongStyle(boolean[] selectedStyle, List<String> supportCategoryList) {
        super();
        this.selectedStyle = selectedStyle;
        this.supportCategoryList = supportCategoryList;
    }
    public SongStyle(List<String> selectedStyleStringList, List<String> supportCategoryList) {
        this(toSelectedStyle(selectedStyleStringList, supportCategoryList), supportCategoryList);
    }
    /**
     * Reads must follow the order used by writeToParcel, flag array first and category list
     * second; Java evaluates the two this(...) arguments left to right, which keeps that order.
     */
    public SongStyle(Parcel parcel) {
        this(readSelectedStyle(parcel), readSupportCategoryList(parcel));
    }
    // Marks each selected style at its position in the supported category list
    private static boolean[] toSelectedStyle(List<String> selectedStyleStringList, List<String> supportCategoryList) {
        boolean[] selected = new boolean[supportCategoryList.size()];
        for (String style : selectedStyleStringList) {
            // The array length equals the category count, and each name must appear in
            // supportCategoryList, because indexOf returns -1 otherwise and writing at that index
            // throws ArrayIndexOutOfBoundsException; a name given twice just sets the same flag
            // again.
            selected[supportCategoryList.indexOf(style)] = true;
        }
        return selected;
    }
    private static boolean[] readSelectedStyle(Parcel parcel) {
        // createBooleanArray returns null when a null array was written, so the fallback keeps the
        // field non-null after unparceling.
        boolean[] selected = parcel.createBooleanArray();
        return selected == null ? new boolean[0] : selected;
    }
    private static List<String> readSupportCategoryList(Parcel parcel) {
        ArrayList<String> list = parcel.createStringArrayList();
        return list == null ? new ArrayList<String>() : list;
    }
    public final boolean[] getSelectedStyle() {
        return selectedStyle;
    }
    public final List<String> getSupportCategoryList() {
        return supportCategoryList;
    }
    private String selectedCategory(int index, boolean selected) {
        return selected ? supportCategoryList.get(index) : null;
    }
    // Joins the names of the selected categories with ", "
    public String toString() {
        StringBuilder builder = new StringBuilder();
        int count = 0;
        // Example: categories [Pop, Rock, Jazz] with flags [true, false, true] give "Pop, Jazz";
        // count puts the separator only before the second and later names.
        for (int i = 0; i < selectedStyle.length; i++) {
            String category = selectedCategory(i, selectedStyle[i]);
            if (category == null) {
                continue;
            }
            if (count++ > 0) {
                builder.append(", ");
            }
            builder.append(category);
        }
        return builder.toString();
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBooleanArray(selectedStyle);
        parcel.writeStringList(supportCategoryList);
    }
    @Override
    public int describeContents() {
        return 0;
    }
}
