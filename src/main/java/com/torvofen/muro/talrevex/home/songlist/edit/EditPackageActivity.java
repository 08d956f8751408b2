/*
 * Hosts the package edit screen, which is a fragment inside the base layout driven by a
 * PackageEditViewModel. The activity turns the view model's events into dialogs, toasts, result
 * codes and finishing. The package to edit arrives as the "name_playlist" parcelable that
 * IntentFactory writes. A cover photo goes from the image picker to startCrop, then to the UCrop
 * screen, then to onActivityResult, where the cropped file is published to the view model and
 * decoded into a 360 by 360 bitmap. The edit menu item uploads the view model's pending bitmap, if
 * there is one, before saving.
 */
package com.torvofen.muro.talrevex.home.songlist.edit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.adapter.ActivityUtilsKt;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.PackageDetail;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import packageedit.PackageEditViewModel;

public final class EditPackageActivity
        extends AppCompatActivity implements RemovePackageDialogFragment.RemovePlaylistCallback {

    /**
     * Shared instance that callers use to build the launch intent; it holds no state.
     */
    public static final IntentFactory Factory = new IntentFactory(null);

    /**
     * Null until the end of onCreate; every read checks it and throws an uninitialized-property
     * exception rather than going on with null.
     */
    private PackageEditViewModel viewModel;

    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * activity reaches the started state; registering later throws.
     */
    private final ActivityResultLauncher<String> imagePicker;

    public EditPackageActivity() {
        final EditPackageActivity activity = this;
        // The GetContent callback receives null when the user leaves the picker without choosing,
        // and startCrop then does nothing.
        this.imagePicker = this.registerForActivityResult(
                new ActivityResultContracts.GetContent(), (uri) -> {
                    EditPackageActivity.startCrop(activity, uri);
                }
        );
    }

    /**
     * Sends the picked image to the UCrop screen with a square aspect and at most 360 pixels per
     * side; the result comes back through onActivityResult with UCrop.REQUEST_CROP. The output
     * name carries the current time in milliseconds, so each crop writes a new file in the cache
     * directory instead of overwriting an earlier one.
     */
    private static final void startCrop(EditPackageActivity this$0, Uri imageUri) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (imageUri != null) {
            int imageSize = 360;
            UCrop cropRequest = UCrop.of(imageUri,
                    Uri.fromFile(new File(this$0.getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg")))
                    .withAspectRatio(1.0f, 1.0f)
                    .withMaxResultSize(imageSize, imageSize);
            UCrop.Options options = new UCrop.Options();
            options.setDimmedLayerColor(ContextCompat.getColor(this$0, R.color.bgBlackOpacity30));
            options.setShowCropFrame(true);
            options.setLogoColor(ContextCompat.getColor(this$0, R.color.colorPrimary));
            options.setRootViewBackgroundColor(ContextCompat.getColor(this$0, R.color.bgGray));
            options.setToolbarColor(ContextCompat.getColor(this$0, R.color.bgWhite));
            options.setToolbarTitle(this$0.getString(R.string.profile_edit_user_photo));
            options.setToolbarWidgetColor(ContextCompat.getColor(this$0, R.color.colorPrimary));
            options.setActiveControlsWidgetColor(ContextCompat.getColor(this$0, R.color.colorPrimary));
            cropRequest.withOptions(options)
                    .start(this$0);
        }
    }

    /**
     * Runs on the view model's close event: reports result code 578 to the caller and closes the
     * screen.
     */
    private static final void finishAfterSave(EditPackageActivity this$0, Void unused) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setResult(578);
        this$0.finish();
    }

    /**
     * Asks for confirmation, showing the package title; the answer comes back through onConfirm.
     */
    private static final void showRemoveDialog(EditPackageActivity this$0, String playlistTitle) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        RemovePackageDialogFragment.Companion.newInstance(playlistTitle)
                                           .show(this$0.getSupportFragmentManager(), "remove playlist dialog");
    }

    /**
     * Runs on the remove event: reports result code 978 and closes, so the caller can tell this
     * apart from the 578 set by finishAfterSave.
     */
    private static final void finishAfterDelete(EditPackageActivity this$0, Void unused) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setResult(978);
        this$0.finish();
    }

    /**
     * The value is used as a string resource id for the toast; a null value shows nothing.
     */
    private static final void showToast(EditPackageActivity this$0, Integer message) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (message != null) {
            Toast.makeText(this$0, message, Toast.LENGTH_SHORT).show();
        }
    }

    private static final void pickImage(EditPackageActivity this$0, Void unused) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.launchImagePicker();
    }

    /**
     * Sets RESULT_OK without finishing, so the screen stays open and this result is delivered
     * whenever it later closes, unless something sets another first.
     */
    private static final void markResultOk(EditPackageActivity this$0, Void unused) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setResult(RESULT_OK);
    }

    /**
     * Finishes without setting a result, so the caller gets whatever result was set earlier, or
     * RESULT_CANCELED if none was.
     */
    private static final void closeActivity(EditPackageActivity this$0, Void unused) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    /**
     * Adds the edit fragment only when the content frame is empty; after a configuration change
     * the fragment manager restores the old fragment, and this check keeps a second one from being
     * added.
     */
    private final void addEditFragment() {
        if (this.getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            ActivityUtilsKt.replaceFragment$default(this,
                    EditPackageFragment.Companion.create(),
                    R.id.contentFrame,
                    false, false, null, 28, null);
            Unit unit = Unit.INSTANCE;
        }

    }

    /**
     * Called by RemovePackageDialogFragment when the user confirms; the outcome of the delete
     * comes back through the remove event observed in onCreate.
     */
    @Override
    public void onConfirm() {
        Log.i("PlaylistDetailActivity", "confirmRemovePlaylist");
        PackageEditViewModel vm = this.viewModel;
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            vm = null;
        }

        vm.deletePackage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any throwable, including a checked one from openInputStream, is rethrown unchanged
        // rather than wrapped.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Result of the crop screen
            if (requestCode == UCrop.REQUEST_CROP) {
                PackageEditViewModel vm;
                Uri resultUri;
                // A cancelled crop returns a code that is neither RESULT_OK nor UCrop.RESULT_ERROR
                // and is ignored.
                if (resultCode == RESULT_OK && data != null) {
                    resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        vm = this.viewModel;
                        if (vm == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            vm = null;
                        }

                        // Published before the file is read, so the view model already holds the
                        // URI even if decoding below throws.
                        vm.publishPhotoUri(resultUri);
                        Bitmap bitmap;
                        // try-with-resources closes the stream once decoding ends, including when
                        // it throws.
                        try (InputStream cropStream = this
                                .getContentResolver()
                                .openInputStream(resultUri)) {
                            bitmap = BitmapFactory.decodeStream(cropStream);
                        }
                        // UCrop only caps the size at 360, so a smaller crop, say 200 by 200, is
                        // stretched here to exactly 360 by 360; with filtering off, scaling copies
                        // the nearest pixels.
                        Bitmap createdBitmap = Bitmap.createScaledBitmap(bitmap, 360, 360, false);
                        Intrinsics.checkNotNullExpressionValue(createdBitmap, "createScaledBitmap(...)");
                        Bitmap scaledBitmap = createdBitmap;
                        PackageEditViewModel checkedViewModel = this.viewModel;
                        if (checkedViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            checkedViewModel = null;
                        }
                        checkedViewModel.onBitmapSelected(scaledBitmap);
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    // Crop failed
                    Intrinsics.checkNotNull(data);
                    Throwable cropError = UCrop.getError(data);
                    Toast.makeText(this,
                            getString(R.string.image_editor_error_msg),
                            Toast.LENGTH_SHORT).show();
                    String prefix = "Crop error: ";
                    // When UCrop reports no error object, the printed text reads "Crop error:
                    // null".
                    String errorText = prefix + (cropError != null ? cropError.getMessage() : null);
                    System.out.print(errorText);
                }
            }
        } catch (Throwable thrown) {
            // The call never returns; writing it as a throw ends the branch here without needing a
            // return.
            throw rethrowUnchecked(thrown);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.base_act);
        this.addEditFragment();
        View contentView = this.findViewById(R.id.contentFrame);
        Intrinsics.checkNotNull(contentView);
        ActivityUtilsKt.applyWindowInsets$default(this, contentView, null, null, null, null, 30, null);

        PackageEditViewModel vm = this.getViewModel();

        Intent intent = this.getIntent();
        // The key must match the one IntentFactory writes; if the extra is missing, null is passed
        // to the view model.
        PackageDetail packageDetail = intent.getParcelableExtra("name_playlist");
        vm.setPackageDetail(packageDetail);

        final EditPackageActivity activity = this;

        // Every event is observed with this activity as the lifecycle owner, and each handler only
        // forwards to one of the static methods above.
        vm.getCloseEvent().observe(this, (v) -> {
            EditPackageActivity.finishAfterSave(activity, (Void) v);
        });
        vm.getTitleEvent().observe(this, (playlistTitle) -> {
            EditPackageActivity.showRemoveDialog(activity, (String) playlistTitle);
        });
        vm.getRemoveEvent().observe(this, (v) -> {
            EditPackageActivity.finishAfterDelete(activity, (Void) v);
        });
        vm.getMessageEvent().observe(this, (message) -> {
            EditPackageActivity.showToast(activity, (Integer) message);
        });
        vm.getEditEvent().observe(this, (v) -> {
            EditPackageActivity.pickImage(activity, (Void) v);
        });
        vm.getDismissEvent().observe(this, (v) -> {
            EditPackageActivity.markResultOk(activity, (Void) v);
        });
        vm.getPhotoEvent().observe(this, (v) -> {
            EditPackageActivity.closeActivity(activity, (Void) v);
        });

        // Stored only after all observers are attached, so the field stays null for the whole of
        // onCreate.
        this.viewModel = vm;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        PackageEditViewModel vm;
        // Uploads the pending cropped bitmap first, if one was chosen, and then saves the package,
        // so both requests start in that order from one tap.
        if (item.getItemId() == R.id.edit_playlist_edit) {
            vm = this.viewModel;
            if (vm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                vm = null;
            }

            Bitmap bitmap = vm.getPendingBitmap();
            if (bitmap != null) {
                vm = this.viewModel;
                if (vm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    vm = null;
                }

                vm.uploadPhoto(bitmap);
            }

            vm = this.viewModel;
            if (vm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                vm = null;
            }

            vm.savePackage();
            // Returning true marks the item handled; any other item goes to the default handling.
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private final void launchImagePicker() {
        // Accepts any image MIME type; the chosen URI goes to the callback registered in the
        // constructor.
        this.imagePicker.launch("image/*");
    }

    public final PackageEditViewModel getViewModel() {
        return ActivityUtilsKt.createViewModel(this, PackageEditViewModel.class);
    }

    // Rethrows checked exceptions (such as from openInputStream) without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class IntentFactory {
        /**
         * Puts the package under "name_playlist", the key that onCreate reads back.
         */
        public final Intent createIntent(Context packageContext, PackageDetail playlist) {
            Intrinsics.checkNotNullParameter(packageContext, "packageContext");
            Intrinsics.checkNotNullParameter(playlist, "playlist");
            Intent intent = new Intent(packageContext, EditPackageActivity.class);
            intent.putExtra("name_playlist", playlist);
            return intent;
        }

        private IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker marker) {
            this();
        }

    }
}
