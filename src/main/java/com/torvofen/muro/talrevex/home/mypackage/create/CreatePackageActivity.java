/*
 * Hosts the create-package screen and runs its image flow. A pick event from the ViewModel opens
 * the system content picker for images. The chosen URI goes to UCrop for a square crop, and the
 * crop comes back in onActivityResult, where it is decoded, scaled to 360x360 and passed to the
 * ViewModel. When the ViewModel reports the package as created, the screen finishes with
 * RESULT_OK, which the package-selection screens wait for under request code 197763. An optional
 * song id travels in the intent and is handed to the fragment.
 */
package com.torvofen.muro.talrevex.home.mypackage.create;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.torvofen.muro.talrevex.R;
import com.yalantis.ucrop.UCrop;

import app.adapter.ActivityUtilsKt;
import app.createpackage.CreatePackageViewModel;

import java.io.File;
import java.io.InputStream;

public final class CreatePackageActivity extends androidx.appcompat.app.AppCompatActivity {
    private CreatePackageViewModel viewModel;

    public static final Companion Companion = new Companion();

    /** For Kotlin callers, which cannot reach the Companion field past the nested class. */
    public static Intent createIntent(Context packageContext) {
        return Companion.createIntent(packageContext, null);
    }

    public static final class Companion {
        private Companion() {}

        public final Intent createIntent(Context packageContext, String songId) {
            Intent intent = new Intent(packageContext, CreatePackageActivity.class);
            intent.putExtra("song_id_to_add", songId);
            return intent;
        }

        /**
         * Default-argument entry point. When bit 2 of mask is set, songId is replaced by null:
         * mask 2 with songId "x" still builds an intent without a song. The marker argument is
         * never read.
         */
        public static Intent createIntent$default(Companion companion, Context context, String songId, int mask, Object marker) {
            if ((mask & 2) != 0) {
                songId = null;
            }
            return companion.createIntent(context, songId);
        }
    }

    private final androidx.activity.result.ActivityResultLauncher<String> pickImageLauncher;

    public CreatePackageActivity() {
        // Registered in the constructor because the Activity Result API requires registration
        // before the activity reaches STARTED. The picker returns null when the user backs out,
        // and startCrop ignores that.
        this.pickImageLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.GetContent(), uri -> startCrop(this, uri));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);
        // A missing extra gives null, so the fragment is created without a song id.
        addCreateFragment(getIntent().getStringExtra("song_id_to_add"));
        ActivityUtilsKt.applyWindowInsets$default(this, findViewById(R.id.contentFrame), null, null, null, null, 30, null);
        CreatePackageViewModel viewModel = getViewModel();
        viewModel.getPickImageEvent().observe(this, event -> onPickRequested(this, event));
        viewModel.getPackageCreatedEvent().observe(this, packageId -> onPackageCreated(this, packageId));
        // Stored for onActivityResult, which needs it to deliver the cropped image.
        this.viewModel = viewModel;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar Up button closes the screen without setting a result, so the caller sees
        // RESULT_CANCELED.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private final void addCreateFragment(String songIdToAdd) {
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            ActivityUtilsKt.replaceFragment$default(this, CreatePackageFragment.Companion.createInstance(songIdToAdd), R.id.contentFrame, false, false, null, 28, null);
        }
    }

    private final void launchImagePicker() {
        this.pickImageLauncher.launch("image/*");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only UCrop results are handled here. The image picker reports through
            // pickImageLauncher instead.
            if (requestCode == UCrop.REQUEST_CROP) {
                if (resultCode == RESULT_OK && data != null) {
                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        Bitmap bitmap;
                        // try-with-resources closes the stream after decoding, even when decoding
                        // fails.
                        try (InputStream in = getContentResolver().openInputStream(resultUri)) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }
                        // UCrop already limits the output to 360x360 at a 1:1 ratio, so this step
                        // enlarges smaller crops: a 200x200 crop becomes 360x360. With filter set
                        // to false, the scaling uses nearest-neighbour sampling.
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 360, 360, false);
                        this.viewModel.setPackageImage(scaledBitmap);
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    Throwable cropError = UCrop.getError(data);
                    Toast.makeText(this, getString(R.string.image_editor_error_msg), Toast.LENGTH_SHORT).show();
                    String message = "Crop error: " + (cropError != null ? cropError.getMessage() : null);
                    System.out.print(message);
                }
            }
        } catch (Throwable th) {
            // Every throwable, including an IOException from opening or closing the stream, passes
            // through rethrow unchanged, so the method needs no throws clause.
            throw rethrow(th);
        }
    }

    public final CreatePackageViewModel getViewModel() {
        return ActivityUtilsKt.createViewModel(this, CreatePackageViewModel.class);
    }

    private static final void startCrop(CreatePackageActivity activity, Uri uri) {
        if (uri != null) {
            UCrop.Options ucropOptions = new UCrop.Options();
            ucropOptions.setDimmedLayerColor(ContextCompat.getColor(activity, R.color.bgBlackOpacity30));
            ucropOptions.setShowCropFrame(true);
            ucropOptions.setRootViewBackgroundColor(ContextCompat.getColor(activity, R.color.bgGray));
            ucropOptions.setToolbarColor(ContextCompat.getColor(activity, R.color.bgWhite));
            ucropOptions.setToolbarTitle(activity.getString(R.string.profile_edit_user_photo));
            ucropOptions.setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            ucropOptions.setActiveControlsWidgetColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            // Each crop writes to a new cache file named with the current time in milliseconds.
            // start(activity) opens UCrop for a result under UCrop.REQUEST_CROP, which
            // onActivityResult checks.
            UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg"))).withAspectRatio(1.0f, 1.0f).withMaxResultSize(360, 360).withOptions(ucropOptions).start(activity);
        }
    }

    private static final void onPickRequested(CreatePackageActivity activity, Void event) {
        activity.launchImagePicker();
    }

    /**
     * The package id is not passed on. The caller gets RESULT_OK with no data intent.
     */
    private static final void onPackageCreated(CreatePackageActivity activity, String packageId) {
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
