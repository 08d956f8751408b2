/*
 * Carries the settings for one crop: the maximum width and height, the compression format and
 * quality, the directory, the file name and the Dimensions. These are all fixed at construction.
 * The source and output URIs are the only mutable state and start out null, so the setters must be
 * called before anything reads getSourceUri or getOutputUri.
 */
package image.crop;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Settings for a crop: size limits, output format and quality, source and output URIs
 * and the target directory and file name
 */
public class CropOptions {

    private int maxWidth;
    private int maxHeight;
    private Bitmap.CompressFormat format;
    private int quality;
    private Uri sourceUri;
    private Uri outputUri;
    private Dimensions dimensions;
    private String directory;
    private String fileName;

    /**
     * Stores every value as given, with no range checks on quality or the size limits and no null
     * checks on format, directory, file name or dimensions.
     */
    public  CropOptions(int maxWidth,
                        int maxHeight,
                        Bitmap.CompressFormat format,
                        int quality,
                        String directory,
                        String fileName,
                        Dimensions dimensions
    ){
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.format = format;
        this.quality = quality;
        this.directory = directory;
        this.fileName = fileName;
        this.dimensions = dimensions;
    }

    public Bitmap.CompressFormat getFormat() {
        return format;
    }

    public int getQuality() {
        return quality;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public Uri getOutputUri(){
        return outputUri;
    }

    public Dimensions getDimensions(){
        return dimensions;
    }

    public String getDirectory() {
        return directory;
    }

    public String getFileName() {
        return fileName;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    /**
     * Replaces any earlier value, so the URI read later is whichever was set last.
     */
    public void setSourceUri(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public void setOutputUri(Uri outputUri) {
        this.outputUri = outputUri;
    }
}
