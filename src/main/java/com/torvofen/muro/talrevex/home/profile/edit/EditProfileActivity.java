/*
 * Hosts the profile-editing screen. It fills an EditProfileViewModel from the UserProfile in the
 * launching intent and places EditProfileFragment into the content frame. It then turns view model
 * events into toasts, a result code, closing the screen or opening the image picker. A picked
 * image goes through a square UCrop step, and the cropped file's URI plus a 360x360 bitmap of it
 * are handed to the view model. Region choices and the done menu item also write into the view
 * model, which is stored in viewModel only at the end of onCreate, so those callbacks rely on
 * onCreate having run first.
 */
package com.torvofen.muro.talrevex.home.profile.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.UserProfile;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

import profile.EditProfileViewModel;
import app.region.RegionDialogFragment.RegionSelectListener;
import app.adapter.ActivityUtilsKt;

public final class EditProfileActivity extends AppCompatActivity implements RegionSelectListener {
    /**
     * Single holder for the intent builder; its constructor is private, so this is the only
     * instance.
     */
    public static final Factory Companion = new Factory();

    /**
     * Registered in the constructor because activity result launchers must be registered before
     * the activity is started; launching it opens the system content picker for the given MIME
     * type.
     */
    private final ActivityResultLauncher<String> pickImageLauncher;

    /**
     * Assigned only at the end of onCreate; the region, result and menu callbacks read it without
     * a null check.
     */
    private EditProfileViewModel viewModel;

    public EditProfileActivity() {
        final EditProfileActivity activity = this;
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            // A null uri means the user left the picker without choosing, and then nothing
            // happens.
            if (uri != null) {
                // The timestamp in the name gives each crop its own file in the cache directory,
                // so a new crop does not write over an earlier result.
                File file = new File(activity.getCacheDir(),
                    "cropped_" + System.currentTimeMillis() + ".jpg");

                // Forces a 1:1 crop and caps the saved image at 360 pixels on each side.
                UCrop crop = UCrop.of(uri, Uri.fromFile(file))
                    .withAspectRatio(1f, 1f)
                    .withMaxResultSize(360, 360);

                // Behaviour, colours and title of the crop screen
                UCrop.Options options = new UCrop.Options();
                options.setCircleDimmedLayer(true);
                options.setDimmedLayerColor(ContextCompat.getColor(activity, R.color.bgBlackOpacity30));
                options.setShowCropFrame(true);
                options.setLogoColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                options.setRootViewBackgroundColor(ContextCompat.getColor(activity, R.color.bgGray));
                options.setToolbarColor(ContextCompat.getColor(activity, R.color.bgWhite));
                options.setToolbarTitle(activity.getString(R.string.profile_edit_user_photo));
                options.setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                options.setActiveControlsWidgetColor(ContextCompat.getColor(activity, R.color.colorPrimary));

                // UCrop reports back through onActivityResult with the request code
                // UCrop.REQUEST_CROP.
                crop.withOptions(options).start(activity);
            }
        });
    }

    private void addEditFragment() {
        // Skips adding when the fragment manager already has a fragment in the frame, as after a
        // configuration change, so two edit fragments are not stacked.
        if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
            ActivityUtilsKt.replaceFragment$default(this, EditProfileFragment.Factory.create(), R.id.contentFrame, false, false, null, 28, null);
        }
    }

    @Override
    public void onRegionCancelled(DialogFragment dialog) {
        dialog.isCancelable();
    }

    @Override
    public void onRegionSelected(DialogFragment dialog, String region, int selectedPosition) {
        Resources res = getResources();
        // region is a string resource name; getIdentifier returns 0 when no such string exists,
        // and getString then throws Resources.NotFoundException.
        int id = res.getIdentifier(region, "string", getPackageName());
        String temp = getString(id);

        EditProfileViewModel vm = viewModel;
        // The title gets the localized name while location keeps the raw resource name, the same
        // split onCreate uses when it fills them from the profile.
        vm.getTitleText().set(temp);

        vm = viewModel;
        vm.setLocation(region);

        vm = viewModel;
        vm.setSelectedOption(selectedPosition);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);

            if (requestCode == UCrop.REQUEST_CROP) {
                EditProfileViewModel vm;
                // A cancelled crop returns neither RESULT_OK nor RESULT_ERROR and is ignored.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        vm = viewModel;
                        // The URI is posted before the file is read, so the view model has it
                        // before the bitmap step starts.
                        vm.postPhotoUri(resultUri);

                        InputStream in = getContentResolver().openInputStream(resultUri);
                        Bitmap originalBitmap;
                        try {
                            // The finally block closes the stream whether or not decoding throws.
                            originalBitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            if (in != null) {
                                in.close();
                            }
                        }
                        // Scales to exactly 360x360 without filtering: a crop that came back at
                        // 300x300 is stretched up to 360x360, and one already at 360x360 keeps its
                        // size.
                        Bitmap resized = Bitmap.createScaledBitmap(originalBitmap, 360, 360, false);
                        vm = viewModel;
                        vm.onBitmapSelected(resized);
                    }
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    // Throws NullPointerException if UCrop sent an error result with no data
                    // intent.
                    Intrinsics.checkNotNull(data);
                    Throwable cropError = UCrop.getError(data);
                    Toast.makeText(this, this.getString(R.string.image_editor_error_msg), Toast.LENGTH_SHORT).show();
                    String printText = "Crop error: " + (cropError != null ? cropError.getMessage() : null);
                    System.out.print(printText);
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from openInputStream or close are rethrown unchanged through
            // sneakyThrow, since this override cannot declare them.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_act);

        addEditFragment();

        View _root = findViewById(R.id.contentFrame);
        Intrinsics.checkNotNull(_root);

        ActivityUtilsKt.applyWindowInsets$default(this, _root, null, null, null, null, 30, null);

        EditProfileViewModel vm = getViewModel();

        Intent intent = getIntent();
        UserProfile userProfile = intent.getParcelableExtra("name_user_profile");
        // Checked before the profile is overwritten: when the view model already held a profile,
        // the form fields keep their current values instead of being reset from the intent.
        boolean restored = vm.getUserProfile().get() != null;
        vm.getUserProfile().set(userProfile);

        if (userProfile != null && !restored) {
            String userName = userProfile.getUserName();
            // Each null field from the profile becomes an empty string, so later checks compare
            // against "" rather than null.
            vm.setName(userName != null ? userName : "");

            String alias = userProfile.getAccountEmail();
            vm.setAlias(alias != null ? alias : "");

            String website = userProfile.getUserWebsite();
            vm.setWebsite(website != null ? website : "");

            String bio = userProfile.getUserBio();
            vm.setBio(bio != null ? bio : "");

            String location = userProfile.getUserLocation();
            vm.setLocation(location != null ? location : "");

            // A non-empty location is a string resource name shown in its localized form; an empty
            // one shows the keep-it-a-secret text.
            if (!Intrinsics.areEqual(vm.getUserLocation(), "")) {
                Resources res = getResources();
                String packageName = getPackageName();
                int id = res.getIdentifier(vm.getUserLocation(), "string", packageName);
                String locationString = getString(id);
                vm.getTitleText().set(locationString);
            } else {
                String regionText = getString(R.string.profile_region_keep_it_a_secret);
                vm.getTitleText().set(regionText);
            }
        }

        // Saving sets RESULT_OK but does not close the screen; finishing waits for the refresh
        // signal.
        vm.getSaveSuccessEvent().observe(this, v -> setResult(RESULT_OK));
        vm.getRefreshSignal().observe(this, v -> finish());
        vm.getReloadEvent().observe(this, v -> launchImagePicker());

        // Both toast observers treat the value as a string resource id and ignore null.
        vm.getWebsiteErrorMsg().observe(this, errorResId -> {
            if (errorResId != null) {
                Toast.makeText(this, errorResId, Toast.LENGTH_SHORT).show();
            }
        });

        vm.getMessageResEvent().observe(this, messageResId -> {
            if (messageResId != null) {
                Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show();
            }
        });

        viewModel = vm;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == R.id.edit_profile_done) {
            handled = true;
            EditProfileViewModel vm = viewModel;
            // The photo upload runs only when a bitmap was picked; the four text updates run every
            // time done is tapped, in this order.
            Bitmap bitmap = vm.getProfileBitmap();
            if (bitmap != null) {
                vm = viewModel;
                vm.uploadUserPhoto(bitmap);
            }

            vm = viewModel;
            vm.updateUserName();

            vm = viewModel;
            vm.updateUserWebsite();

            vm = viewModel;
            vm.updateUserBio();

            vm = viewModel;
            vm.updateUserLocation();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void launchImagePicker() {
        pickImageLauncher.launch("image/*");
    }

    public final EditProfileViewModel getViewModel() {
        // onCreate calls this once and keeps the result in viewModel.
        return ActivityUtilsKt.createViewModel(this, EditProfileViewModel.class);
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Factory {
        private Factory() {
        }

        public final Intent createIntent(Context packageContext, UserProfile userProfile) {
            Intent intent = new Intent(packageContext, EditProfileActivity.class);
            // Uses the same "name_user_profile" key that onCreate reads back.
            intent.putExtra("name_user_profile", userProfile);
            return intent;
        }
    }
}
