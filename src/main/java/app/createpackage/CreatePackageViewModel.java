package app.createpackage;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torvofen.muro.talrevex.api.objs.UpdatePackagePhotoResponse;

import app.adapter.BaseViewModel;
import app.muro2.MuroRepository;
import app.muro2.TalreVexApi;
import app.styles.SingleLiveEvent;
import kotlin.random.Random;

/**
 * State of the create-package screen: name, privacy and photo. Creating posts the package
 * (POST packages/), uploads its photo and, when the screen was opened for a song, adds that song,
 * then fires packageCreatedEvent with the new package id.
 */
public final class CreatePackageViewModel extends BaseViewModel {
    private static final String LOG_TAG = "CreatePackageViewModel";

    private final MuroRepository repository;
    private final SingleLiveEvent<Void> pickImageEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> packageCreatedEvent = new SingleLiveEvent<>();
    private final MutableLiveData<Bitmap> previewBitmap = new MutableLiveData<>();
    private String packageName = "";
    private boolean isPrivate;

    public CreatePackageViewModel(Application application, MuroRepository repository) {
        super(application);
        this.repository = repository;
    }

    public final SingleLiveEvent<Void> getPickImageEvent() {
        return this.pickImageEvent;
    }

    public final SingleLiveEvent<String> getPackageCreatedEvent() {
        return this.packageCreatedEvent;
    }

    public final LiveData<Bitmap> getPreviewBitmap() {
        return this.previewBitmap;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    /** Bound two-way to the name field (property id 29). */
    public final void setPackageName(String packageName) {
        this.packageName = packageName;
        notifyPropertyChanged(29);
    }

    public final boolean isPrivate() {
        return this.isPrivate;
    }

    /** Bound two-way to the privacy switch (property id 31). */
    public final void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
        notifyPropertyChanged(31);
    }

    /** The photo's caption was tapped: the activity picks and crops an image. */
    public final void onSaveClicked() {
        this.pickImageEvent.call();
    }

    /** The cropped image becomes the package photo. */
    public final void setPackageImage(Bitmap bitmap) {
        this.previewBitmap.setValue(bitmap);
    }

    /**
     * Until an image is picked the photo is one random colour (each channel 50 to 199), as for a
     * package edited without a photo.
     */
    public final void preparePreview() {
        if (this.previewBitmap.getValue() == null) {
            Bitmap bitmap = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(Random.Default.nextInt(50, 200), Random.Default.nextInt(50, 200), Random.Default.nextInt(50, 200)));
            this.previewBitmap.setValue(bitmap);
        }
    }

    /** songIdToAdd may be null: then the new package starts empty. */
    public final void createPackage(final String songIdToAdd) {
        Log.i(LOG_TAG, "createPackage: name = " + this.packageName + ", private = " + this.isPrivate);
        this.repository.createPackage(this.packageName, !this.isPrivate, new TalreVexApi.StringCallback() {
            @Override
            public void onSuccess(String packageId) {
                uploadPhoto(packageId, songIdToAdd);
            }

            @Override
            public void onFailure(String message) {
                Log.e(LOG_TAG, "createPackage fail: " + message);
            }
        });
    }

    /** A failed upload leaves the package without a photo; the rest goes on. */
    private void uploadPhoto(final String packageId, final String songIdToAdd) {
        Bitmap bitmap = this.previewBitmap.getValue();
        if (bitmap == null) {
            addSong(packageId, songIdToAdd);
            return;
        }
        this.repository.updatePackagePhoto(packageId, bitmap, new TalreVexApi.UpdatePackagePhotoCallback() {
            @Override
            public void onSuccess(UpdatePackagePhotoResponse response) {
                addSong(packageId, songIdToAdd);
            }

            @Override
            public void onFailure(String message) {
                Log.e(LOG_TAG, "updatePackagePhoto fail: " + message);
                addSong(packageId, songIdToAdd);
            }
        });
    }

    private void addSong(final String packageId, String songIdToAdd) {
        if (songIdToAdd == null) {
            this.packageCreatedEvent.setValue(packageId);
            return;
        }
        this.repository.addSongToPackage(packageId, songIdToAdd, new TalreVexApi.ActionCallback() {
            @Override
            public void onSuccess() {
                packageCreatedEvent.setValue(packageId);
            }

            @Override
            public void onFailure(String message) {
                Log.e(LOG_TAG, "addSongToPackage fail: " + message);
                packageCreatedEvent.setValue(packageId);
            }
        });
    }
}
