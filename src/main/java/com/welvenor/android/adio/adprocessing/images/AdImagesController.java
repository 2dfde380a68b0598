/*
 * Keeps the image list for one gallery of an ad and links it to the upload storage and the image
 * fetch API. Images arrive two ways. Local files are queued through createLocalImage and enter the
 * list when onStateChanged reports them. Server file names passed to addFileNames are fetched on
 * an IO thread and appended on the main thread. uploadedImages holds server records matched to
 * images by local id, images holds display order, and loadingSubject tells subscribers how a fetch
 * ended; saveState and restoreState carry the lists, id counter and limit across recreation.
 */
package com.welvenor.android.adio.adprocessing.images;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.welvenor.android.adio.service.DataDocument;
import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.utils.ImageUploadController;
import com.welvenor.android.adio.utils.StringUtils;
import com.welvenor.android.adio.utils.TaskState;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AdImagesController implements ImageUploadController.UploadSuccessListener,
        ImageUploadController.UploadStateListener {

    /**
     * Emits true when pending names were fetched or there were none, and false when the fetch
     * failed. As a PublishSubject it gives a subscriber only values emitted after it subscribed.
     */
    private rx.subjects.PublishSubject<Boolean> loadingSubject;
    private final ImageUploadController storage;
    private final ResourceApi resourceApi;
    private final GalleryType gallery;
    /**
     * Server records, one per uploaded or fetched image, looked up by local id; their order here
     * does not shape the output of getUploadedServerNames.
     */
    private List<ImageUpload> uploadedImages = new ArrayList<>();
    /**
     * Display order of all images; swapImages reorders only this list.
     */
    private List<Image> images = new ArrayList<>();
    /**
     * Server file names still to fetch. They are cleared only after a successful response, so
     * after a failed fetch they remain and uploadPendingFiles can request them again.
     */
    private List<String> pendingFileNames = new ArrayList<>();
    /**
     * Last local id handed out. nextUploadId increments before returning, so ids start at 1 and
     * never equal the -1 that Image treats as unset; clearImages does not reset it and it is saved
     * with the state, so ids stay distinct after a restore.
     */
    private int uploadCounter = 0;
    private int imageLimit = 10;
    private Listener listener;

    /**
     * Registers this controller as the storage's success and state listener and sets the storage's
     * media group, so storage callbacks land in onSuccess and onStateChanged.
     */
    public AdImagesController(final ImageUploadController storage,
            final ResourceApi resourceApi,
            final GalleryType gallery) {
        this.storage = storage;
        this.resourceApi = resourceApi;
        this.gallery = gallery;
        loadingSubject = rx.subjects.PublishSubject.create();
        this.storage.setMediaGroup(gallery);
        this.storage.setSuccessListener(this);
        this.storage.setStateListener(this);
    }

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    public void subscribeToLoading(Action1<Boolean> callback) {
        loadingSubject.subscribe(callback);
    }

    public boolean hasPendingFileNames() {
        return pendingFileNames != null && !pendingFileNames.isEmpty();
    }

    public void uploadPendingFiles() {
        uploadPendingFileNames();
    }

    public int getImageLimit() {
        return imageLimit;
    }

    public void setImageLimit(final int imageLimit) {
        this.imageLimit = imageLimit;
    }

    public void resetImageLimit() {
        this.imageLimit = 10;
    }

    public boolean hasImages() {
        return images != null && !images.isEmpty();
    }

    public List<Image> getImages() {
        return images;
    }

    public Image getFirstImage() {
        return images.isEmpty() ? null : images.get(0);
    }

    /**
     * Walks images in display order and maps each to the server id of the upload with the same
     * local id, skipping images with no upload yet. Example: images with local ids [2, 1] and
     * uploads 1→"a", 2→"b" give ["b", "a"], and a queued local image 3 without an upload adds
     * nothing.
     */
    public List<String> getUploadedServerNames() {
        List<String> result = new ArrayList<>();
        for (Image image : images) {
            ImageUpload upload = findUploadedById(uploadedImages, image.getLocalId());
            if (upload != null) {
                result.add(upload.getId());
            }
        }
        return result;
    }

    /**
     * Replaces everything: clearImages resets storage and all lists first, so earlier images are
     * dropped before the new names are fetched.
     */
    public void addFileNames(List<String> fileNames) {
        clearImages();
        pendingFileNames.addAll(fileNames);
        uploadPendingFileNames();
    }

    /**
     * Joins the names with commas, e.g. ["x", "y"] becomes "x,y". With no names the string is
     * blank, nothing is requested and true is emitted at once.
     */
    private void uploadPendingFileNames() {
        String namesAsQueryParam = "";
        for (int i = 0; i < pendingFileNames.size(); i++) {
            namesAsQueryParam += pendingFileNames.get(i);
            if (i < pendingFileNames.size() - 1) {
                namesAsQueryParam += ",";
            }
        }

        if (!StringUtils.isBlank(namesAsQueryParam)) {
            // The fetch runs on the IO scheduler, and results and errors are handled on the
            // Android main thread.
            resourceApi.fetchImages(gallery, namesAsQueryParam, null)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Subscriber() {
                        @Override
                        public void onNext(Object o) {
                            // The subscriber is raw, so the item is cast to the response type
                            // here.
                            handleResponse((DataDocument<List<ImageUpload>>) o);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Emits false and leaves pendingFileNames untouched.
                            loadingSubject.onNext(false);
                        }

                        // Gives each returned upload a fresh local id, then rebuilds the list in
                        // the order of pendingFileNames by matching each name to an upload whose
                        // id equals it. A returned upload that matches no name is dropped, and a
                        // name with no returned upload is skipped. For names ["b", "a"] and a
                        // response [a, b], the stored order is b, a.
                        private void handleResponse(DataDocument<List<ImageUpload>> response) {
                            List<ImageUpload> uploads = response.getData();
                            for (ImageUpload upload : uploads) {
                                upload.setLocalId(nextUploadId());
                            }
                            // keep the order in which the file names were requested
                            List<ImageUpload> preservedOrderList = new ArrayList<>();
                            for (String fileName : pendingFileNames) {
                                for (ImageUpload upload : uploads) {
                                    if (upload.getId().equals(fileName)) {
                                        preservedOrderList.add(upload);
                                        break;
                                    }
                                }
                            }
                            // Cleared only after the reordering loop, which reads these names.
                            pendingFileNames.clear();
                            uploadedImages.addAll(preservedOrderList);
                            images.addAll(preservedOrderList);
                            loadingSubject.onNext(true);
                        }
                    });
        } else {
            loadingSubject.onNext(true);
        }
    }

    /**
     * True only when the storage reports that all uploads succeeded and no server names wait to be
     * fetched.
     */
    public boolean isUploadComplete() {
        return storage.allUploadsSucceeded() && !hasPendingFileNames();
    }

    public boolean shouldShowImages() {
        return hasImages() && !isUploadComplete();
    }

    public boolean hasPendingUploads() {
        return storage.hasPendingUploads();
    }

    /**
     * Resets storage and empties all three lists, but keeps uploadCounter and imageLimit.
     */
    public void clearImages() {
        storage.reset();
        images.clear();
        uploadedImages.clear();
        pendingFileNames.clear();
    }

    /**
     * Takes the next local id and queues the file in storage. The image is not put into images
     * here; that happens when onStateChanged reports it.
     */
    public LocalImage createLocalImage(String path) {
        LocalImage image = new LocalImage(nextUploadId(), path);
        storage.enqueueUpload(image);
        return image;
    }

    /**
     * Writes the storage state first, then this controller's state under a per-gallery key, so the
     * controllers for both galleries can share one Bundle.
     */
    public void saveState(Bundle outState) {
        storage.saveState(outState);
        ControllerState controllerState =
                new ControllerState(uploadedImages, images, uploadCounter, imageLimit);
        outState.putParcelable(getStateKey(), controllerState);
    }

    /**
     * Precondition: inState must hold state that saveState wrote for the same gallery, because the
     * fields are read from the parcelable without a null check. The lists are replaced by the
     * restored ones.
     */
    public void restoreState(Bundle inState) {
        storage.restoreState(inState);
        ControllerState controllerState = inState.getParcelable(getStateKey());
        uploadedImages = controllerState.uploadedImages;
        images = controllerState.images;
        uploadCounter = controllerState.uploadCounter;
        imageLimit = controllerState.imageLimit;
    }

    private String getStateKey() {
        // Appends the gallery's toString value, so MAIN_GALLERY gives the prefix followed by
        // "main-gallery".
        return "ad_images_controller_state_key" + gallery;
    }

    public void cancelUpload(LocalImage image) {
        storage.cancelUpload(image);
    }

    public void retryUpload(LocalImage image) {
        storage.retryUpload(image);
    }

    /**
     * Collections.swap throws IndexOutOfBoundsException for an index outside the list.
     */
    public void swapImages(int from, int to) {
        Collections.swap(images, from, to);
    }

    /**
     * Removes the image from both lists and from storage; an unknown id leaves the lists
     * unchanged.
     */
    public void removeImageById(int imageLocalId) {
        removeImageFromList(images, imageLocalId);
        removeImageFromList(uploadedImages, imageLocalId);
        storage.removeImage(imageLocalId);
    }

    @Override
    public void onStateChanged(Image image, TaskState state) {
        int index = images.indexOf(image);
        if (index == -1) {
            timber.log.Timber.d("Image not found in dataset, adding...");
            image.setState(state);
            images.add(image);
        } else {
            images.get(index).setState(state);
        }
        timber.log.Timber.d("State updated for controller %s, it's listener is %s", this, listener);
        if (listener != null) {
            listener.onStateChanged(image, state);
        }
    }

    @Override
    public void onSuccess(ImageUpload upload) {
        timber.log.Timber.d("Image with local id %s | server id %s will be added uploaded images",
                upload.getLocalId(), upload.getId());
        uploadedImages.add(upload);
        if (listener != null) {
            listener.onStateChanged(upload, TaskState.SUCCESS);
        }
    }

    private int nextUploadId() {
        uploadCounter++;
        return uploadCounter;
    }

    /**
     * Uses the iterator's remove, so deleting during the walk does not throw
     * ConcurrentModificationException; every entry with the id is removed.
     */
    private void removeImageFromList(List<? extends Image> imageList, int id) {
        Iterator<? extends Image> iterator = imageList.iterator();
        while (iterator.hasNext()) {
            Image image = iterator.next();
            if (image.getLocalId() == id) {
                iterator.remove();
                timber.log.Timber.d("Removed image with id %s from list %s", id, imageList.toString());
            }
        }
    }

    /**
     * Returns the first upload with the local id, or null when none matches.
     */
    private ImageUpload findUploadedById(List<ImageUpload> uploads, int localId) {
        for (ImageUpload upload : uploads) {
            if (upload.getLocalId() == localId) {
                return upload;
            }
        }

        return null;
    }

    /**
     * Receives each state change and each success after the controller's lists are updated.
     */
    public interface Listener {

        void onStateChanged(Image image, TaskState state);
    }

    /**
     * Parcel snapshot of the controller. The Parcel constructor must read the fields in the order
     * writeToParcel writes them: uploads, images, counter, limit.
     */
    public static class ControllerState implements Parcelable {
        public static final Parcelable.Creator<ControllerState> CREATOR = new Creator<ControllerState>() {
            @Override
            public ControllerState createFromParcel(Parcel source) {
                return new ControllerState(source);
            }

            @Override
            public ControllerState[] newArray(int size) {
                return new ControllerState[size];
            }
        };
        private List<ImageUpload> uploadedImages = new ArrayList<>();
        private List<Image> images = new ArrayList<>();
        private int uploadCounter;
        private int imageLimit;

        public ControllerState(Parcel source) {
            uploadedImages = new ArrayList<>();
            source.readList(uploadedImages, ImageUpload.class.getClassLoader());
            images = new ArrayList<>();
            source.readList(images, Image.class.getClassLoader());
            uploadCounter = source.readInt();
            imageLimit = source.readInt();
        }

        /**
         * Stores the given list references as they are.
         */
        public ControllerState(List<ImageUpload> uploadedImages, List<Image> images, int uploadCounter, int imageLimit) {
            this.uploadedImages = uploadedImages;
            this.images = images;
            this.uploadCounter = uploadCounter;
            this.imageLimit = imageLimit;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(uploadedImages);
            dest.writeList(images);
            dest.writeInt(uploadCounter);
            dest.writeInt(imageLimit);
        }
    }
}
