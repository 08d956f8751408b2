// Replacement written for this project from the app's calls, standing in for the image cropper
// library (com.yalantis.ucrop), which no registry serves. start() opens UCropActivity, which
// centre-crops the source image to the aspect ratio (at most the max result size) and returns the
// output Uri; it needs <activity android:name="com.yalantis.ucrop.UCropActivity"/> in the manifest.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_INPUT_URI = "ucrop.input_uri";
    static final String EXTRA_OUTPUT_URI = "ucrop.output_uri";
    static final String EXTRA_ERROR = "ucrop.error";
    static final String EXTRA_ASPECT_RATIO_X = "ucrop.aspect_ratio_x";
    static final String EXTRA_ASPECT_RATIO_Y = "ucrop.aspect_ratio_y";
    static final String EXTRA_MAX_SIZE_X = "ucrop.max_size_x";
    static final String EXTRA_MAX_SIZE_Y = "ucrop.max_size_y";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x);
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        extras.putInt(EXTRA_MAX_SIZE_X, width);
        extras.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.optionBundle);
        return this;
    }

    /** The result comes back to activity.onActivityResult with request code REQUEST_CROP. */
    public void start(Activity activity) {
        Intent intent = new Intent(activity, UCropActivity.class);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    /** Look of the crop screen. */
    public static class Options {
        static final String EXTRA_ACTIVE_CONTROLS_WIDGET_COLOR = "ucrop.active_controls_widget_color";
        static final String EXTRA_CIRCLE_DIMMED_LAYER = "ucrop.circle_dimmed_layer";
        static final String EXTRA_DIMMED_LAYER_COLOR = "ucrop.dimmed_layer_color";
        static final String EXTRA_LOGO_COLOR = "ucrop.logo_color";
        static final String EXTRA_ROOT_VIEW_BACKGROUND_COLOR = "ucrop.root_view_background_color";
        static final String EXTRA_SHOW_CROP_FRAME = "ucrop.show_crop_frame";
        static final String EXTRA_TOOLBAR_COLOR = "ucrop.toolbar_color";
        static final String EXTRA_TOOLBAR_TITLE = "ucrop.toolbar_title";
        static final String EXTRA_TOOLBAR_WIDGET_COLOR = "ucrop.toolbar_widget_color";

        private final Bundle optionBundle = new Bundle();

        public void setActiveControlsWidgetColor(int color) {
            optionBundle.putInt(EXTRA_ACTIVE_CONTROLS_WIDGET_COLOR, color);
        }

        public void setCircleDimmedLayer(boolean isCircle) {
            optionBundle.putBoolean(EXTRA_CIRCLE_DIMMED_LAYER, isCircle);
        }

        public void setDimmedLayerColor(int color) {
            optionBundle.putInt(EXTRA_DIMMED_LAYER_COLOR, color);
        }

        /** Accepted for the callers' sake; this crop screen has no logo. */
        public void setLogoColor(int color) {
            optionBundle.putInt(EXTRA_LOGO_COLOR, color);
        }

        public void setRootViewBackgroundColor(int color) {
            optionBundle.putInt(EXTRA_ROOT_VIEW_BACKGROUND_COLOR, color);
        }

        public void setShowCropFrame(boolean show) {
            optionBundle.putBoolean(EXTRA_SHOW_CROP_FRAME, show);
        }

        public void setToolbarColor(int color) {
            optionBundle.putInt(EXTRA_TOOLBAR_COLOR, color);
        }

        public void setToolbarTitle(String text) {
            optionBundle.putString(EXTRA_TOOLBAR_TITLE, text);
        }

        public void setToolbarWidgetColor(int color) {
            optionBundle.putInt(EXTRA_TOOLBAR_WIDGET_COLOR, color);
        }
    }
}
