/*
 * Holds the state of a package-edit screen: title, public flag, photo URL and an
 * upload-in-progress flag. It turns user actions into repository calls whose results come back to
 * the screen as one-shot events. setPackageDetail must come first, because deletePackage,
 * uploadPhoto and savePackage read the package id from the stored detail and do nothing when the
 * detail or its id is null. A photo upload stores the returned URL and then saves the title and
 * publish flag, and a successful save fires closeEvent. A detail with an empty photo URL triggers
 * upload of a generated single-colour image.
 */
package packageedit;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.adapter.BaseViewModel;

import app.styles.SingleLiveEvent;

import app.muro2.TalreVexApi;
import app.muro2.MuroRepository;

import kotlin.Unit;
import kotlin.random.Random;

import com.torvofen.muro.talrevex.R;
import com.torvofen.muro.talrevex.api.PackageDetail;
import com.torvofen.muro.talrevex.api.objs.UpdatePackagePhotoResponse;

public final class PackageEditViewModel extends BaseViewModel {

    private final MuroRepository repository;

    private final SingleLiveEvent<Void> editEvent;

    private final SingleLiveEvent<Void> dismissEvent;

    private final SingleLiveEvent<Void> photoEvent;

    private final ObservableBoolean uploading;

    private ObservableField<String> photoUrl;

    private String title;

    private PackageDetail packageDetail;

    private boolean publish;

    /**
     * Fired only after a successful editPackage, including the save that follows a photo upload.
     */
    private final SingleLiveEvent<Void> closeEvent;

    private final SingleLiveEvent<String> titleEvent;

    private final SingleLiveEvent<Void> removeEvent;

    private final SingleLiveEvent<Integer> messageEvent;

    private final SingleLiveEvent<Uri> photoUriEvent;

    /**
     * Set through onBitmapSelected and exposed as a bindable property; uploadPhoto takes its
     * bitmap as an argument instead of reading this field.
     */
    private Bitmap pendingBitmap;

    public PackageEditViewModel(Application application, MuroRepository muroRepository) {
        super(application);

        this.repository = muroRepository;

        this.editEvent = new SingleLiveEvent<>();
        this.dismissEvent = new SingleLiveEvent<>();
        this.photoEvent = new SingleLiveEvent<>();

        this.uploading = new ObservableBoolean(false);
        this.photoUrl = new ObservableField<>("");
        this.title = "";

        this.closeEvent = new SingleLiveEvent<>();
        this.titleEvent = new SingleLiveEvent<>();
        this.removeEvent = new SingleLiveEvent<>();
        this.messageEvent = new SingleLiveEvent<>();

        this.photoUriEvent = new SingleLiveEvent<>();
    }

    public final void publishPhotoUri(Uri uri) {
        photoUriEvent.setValue(uri);
    }

    public final void setPackageDetail(PackageDetail detail) {
        // A null detail skips the field updates but is still stored below, which clears the
        // package id so later delete, upload and save calls do nothing.
        if (!(detail == null)) {
            setTitle(detail.getPackageName());
            setPublish(detail.isPublic());
            String it = detail.getPackagePhotoUrl();
            photoUrl.set(it);
            // The check runs on the value just set. A null URL is not equal to "", so only an
            // empty string leads to a generated photo.
            if ("".equals(photoUrl.get())) {
                createDefaultPhoto(detail.getPackageId());
            }
        }
        this.packageDetail =detail;
    }

    public final void setTitle(String value) {
        this.title = value;
        // Going through this setter with notifyPropertyChanged keeps bound views in step;
        // assigning the field directly would leave them stale.
        notifyPropertyChanged(36);
    }

    public final void setPublish(boolean publish) {
        this.publish = publish;
        notifyPropertyChanged(38);
    }

    public final void publishTitle() {
        titleEvent.setValue(getTitle());
    }

    public final void onBitmapSelected(Bitmap bitmap) {
        setPendingBitmap(bitmap);
    }

    public final void deletePackage() {
        PackageDetail it = packageDetail;
        String packageId = (it == null) ? null : it.getPackageId();
        Log.i("EditPackageViewModel", "packageId = " + packageId);
        if (packageId != null) {
            // The first lambda runs when removal succeeds. The second receives an in-use flag, and
            // only a true flag posts a message resource; false produces no event at all.
            repository.removePackage(packageId, () -> {
                removeEvent.call();
                return Unit.INSTANCE;
            }, inUse -> {
                if ((boolean) inUse) {
                    messageEvent.setValue(R.string.remove_playlist_dialog_alarm_using);
                }
                return Unit.INSTANCE;
            });
        }
    }

    public final void notifyEditPackage() {
        System.out.println("edit package");
        editEvent.call();
    }

    public final void uploadPhoto(Bitmap bitmap) {
        // The flag guards against a second upload while one is running. It is set when the
        // request goes out and cleared in both callbacks.
        if (!uploading.get()) {
            PackageDetail it = packageDetail;
            if (it != null) {
                String packageId = it.getPackageId();
                if (packageId != null) {
                    // The flag is raised only after both id checks pass, so a missing id never
                    // leaves it stuck at true.
                    uploading.set(true);
                    repository.updatePackagePhoto(packageId, bitmap, new TalreVexApi.UpdatePackagePhotoCallback() {
                        @Override
                        public void onSuccess(UpdatePackagePhotoResponse updatePackagePhotoResponse) {
                            Log.i("EditPackageViewModel", "uploadPackagePhoto success");
                            photoUrl.set(updatePackagePhotoResponse.getPackagePhotoUrl());

                            // The save runs before the flag is cleared and sends the current title
                            // and publish values; closeEvent follows only if that save succeeds.
                            savePackage();
                            uploading.set(false);
                        }

                        @Override
                        public void onFailure(String message) {
                            Log.e("EditPackageViewModel", "uploadPackagePhoto fail");
                            uploading.set(false);
                        }
                    });
                }
            }
        }
    }

    public final void createDefaultPhoto(String forPackageId) {
        // nextInt's upper bound is exclusive, so each channel lies between 50 and 199, and the
        // result is one opaque colour such as rgb(120, 64, 180).
        int rgb = Random.Default.nextInt(50, 200);
        int g = Random.Default.nextInt(50, 200);
        int b = Random.Default.nextInt(50, 200);
        Bitmap bitmap = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(rgb, g, b));
        // Unlike uploadPhoto, success here only stores the new URL; no save follows and closeEvent
        // is not fired.
        repository.updatePackagePhoto(forPackageId, bitmap, new TalreVexApi.UpdatePackagePhotoCallback() {
            @Override
            public void onSuccess(UpdatePackagePhotoResponse updatePackagePhotoResponse) {
                Log.i("EditPackageViewModel", "uploadPackagePhoto success");

                photoUrl.set(updatePackagePhotoResponse.getPackagePhotoUrl());
                uploading.set(false);
            }

            @Override
            public void onFailure(String message) {
                Log.e("EditPackageViewModel", "uploadPackagePhoto fail");
                uploading.set(false);
            }
        });
    }

    /**
     * The title and publish values are read when the call is made, so any change through the
     * setters since setPackageDetail is what gets sent.
     */
    public final void savePackage() {
        PackageDetail it = packageDetail;
        String packageId = (it == null) ? null : it.getPackageId();
        String title = getTitle();
        boolean publish = isPublish();
        Log.i("EditPackageViewModel", "packageId = " + packageId + ", title = " + title + ", publish = " + publish);
        if (packageId != null) {
            repository.editPackage(packageId, title, publish, new TalreVexApi.ActionCallback() {
                @Override
                public void onSuccess() {
                    Log.i("EditPackageViewModel", "onEditPlaylistSuccess");
                    closeEvent.call();
                }

                @Override
                public void onFailure(String message) {
                    Log.e("EditPackageViewModel", "onEditPlaylistFail");
                }
            });
        }
    }

    public final SingleLiveEvent<Uri> getPhotoUriEvent() {
        return photoUriEvent;
    }

    public final SingleLiveEvent<Void> getDismissEvent() {
        return dismissEvent;
    }

    public final SingleLiveEvent<String> getTitleEvent() {
        return titleEvent;
    }

    public final SingleLiveEvent<Void> getCloseEvent() {
        return closeEvent;
    }

    public final SingleLiveEvent<Integer> getMessageEvent() {
        return messageEvent;
    }

    public final SingleLiveEvent<Void> getPhotoEvent() {
        return photoEvent;
    }

    public final ObservableBoolean getUploadingFlag() {
        return uploading;
    }

    public final Bitmap getPendingBitmap() {
        return pendingBitmap;
    }

    public final ObservableField<String> getPhotoUrl() {
        return photoUrl;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean isPublish() {
        return publish;
    }

    public final SingleLiveEvent<Void> getRemoveEvent() {
        return removeEvent;
    }

    public final SingleLiveEvent<Void> getEditEvent() {
        return editEvent;
    }

    public final void setPendingBitmap(Bitmap value) {
        this.pendingBitmap = value;
        // Bound views are notified under property id 30 so they pick up the new bitmap.
        notifyPropertyChanged(30);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion companion = new Companion();

}
