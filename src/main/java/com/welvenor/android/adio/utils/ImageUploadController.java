/*
 * Uploads LocalImages one at a time through the ResourceApi. enqueueUpload appends an image to a
 * FIFO queue and marks it WAITING, and startNextUpload sends the queue head only when no upload is
 * running. Each image's TaskState is kept in states and each in-flight Retrofit call in calls;
 * every state change is pushed to the optional state listener. When a call succeeds, fails, is
 * canceled or is removed, finishUpload drops the image from the queue and starts the next one.
 * setMediaGroup must be called before the first upload, and saveState/restoreState carry the queue
 * and states through a Bundle.
 */
package com.welvenor.android.adio.utils;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.welvenor.android.adio.adprocessing.images.GalleryType;
import com.welvenor.android.adio.adprocessing.images.Image;
import com.welvenor.android.adio.adprocessing.images.ImageUpload;
import com.welvenor.android.adio.adprocessing.images.LocalImage;
import com.welvenor.android.adio.service.DataDocument;
import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.service.callback.DefaultApiCallback;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import retrofit2.Call;

public class ImageUploadController {
    private final ResourceApi api;
    private GalleryType mediaGroup;
    private UploadStateListener stateListener;
    private UploadSuccessListener successListener;
    /**
     * While uploading is true, the head of this queue is the image being sent; it stays here until
     * finishUpload removes it.
     */
    private LinkedList<LocalImage> queue = new LinkedList<>();
    /**
     * Keeps entries after an upload ends (SUCCESS, FAILED, CANCELED), so the map also records
     * finished images; removeImage looks entries up with a LocalImage built only from a local id.
     */
    private Map<LocalImage, TaskState> states = new HashMap<>();
    private Map<LocalImage, Call> calls = new HashMap<>();
    /**
     * Guards against starting a second call while one is running; cleared only by finishUpload for
     * the queue head, or by reset and restoreState.
     */
    private boolean uploading = false;

    public ImageUploadController(ResourceApi api) {
        this.api = api;
    }

    public void setMediaGroup(GalleryType mediaGroup) {
        this.mediaGroup = mediaGroup;
    }

    public void setStateListener(UploadStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setSuccessListener(UploadSuccessListener successListener) {
        this.successListener = successListener;
    }

    /**
     * In-flight calls are canceled before the call map is cleared so none keeps running unseen.
     */
    public void reset() {
        uploading = false;
        queue.clear();
        states.clear();
        cancelAllRequests();
        calls.clear();
    }

    /**
     * Returns the same image if it was accepted, or null if it is already queued or has a state
     * other than FAILED; a CANCELED image must go through retryUpload instead.
     */
    public Image enqueueUpload(LocalImage img) {
        LocalImage result = img;
        timber.log.Timber.d("Upload requested for image on path: %s", img.getPath());

        if (canEnqueue(img)) {
            enqueue(img);
            startNextUpload();
        } else {
            timber.log.Timber.d("Image already exists in queue or is uploaded. Image: %s", img.getPath());
            result = null;
        }
        return result;
    }

    /**
     * The CANCELED state stays in the map, so retryUpload can later requeue the image.
     */
    public void cancelUpload(LocalImage img) {
        timber.log.Timber.d("Cancel requested for image on path: %s", img.getPath());

        if (!containsImage(img)) {
            timber.log.Timber.e("Cancel(local) failed. Image was not found in the controller: %s", img.getPath());
        } else {
            timber.log.Timber.d("Canceled upload(locally) for image on path: %s", img.getPath());
            cancelRequest(img);
            updateState(img, TaskState.CANCELED);
            finishUpload(img);
        }
    }

    /**
     * Unlike cancelUpload, the state entry is dropped without notifying the listener, so the image
     * can later be enqueued as new.
     */
    public void removeImage(int localId) {
        LocalImage imgToDestroy = new LocalImage(localId, null);
        timber.log.Timber.d("Remove requested for image with local id: %s", localId);

        if (containsImage(imgToDestroy)) {
            states.remove(imgToDestroy);
            cancelRequest(imgToDestroy);
            finishUpload(imgToDestroy);
        } else {
            timber.log.Timber.e("Remove failed. Image was not found in the controller: %s", localId);
        }
    }

    /**
     * Only FAILED or CANCELED images can be retried; the old state is removed so enqueue records a
     * fresh WAITING.
     */
    public void retryUpload(LocalImage img) {
        timber.log.Timber.d("Retry upload requested for image on path: %s", img.getPath());

        if (!states.containsKey(img))
            timber.log.Timber.e("Retry upload failed. Image was not found in the controller: %s", img.getPath());
        else if (states.get(img) == TaskState.FAILED || states.get(img) == TaskState.CANCELED) {
            states.remove(img);
            enqueue(img);
            startNextUpload();
        } else
            timber.log.Timber.e("Retry upload failed. Image was found in the invalid state: %s", states.get(img));
    }

    private boolean containsImage(LocalImage img) {
        return states.containsKey(img) || queue.contains(img);
    }

    /**
     * Vacuously true when no image has ever been tracked.
     */
    public boolean allUploadsSucceeded() {
        for (Map.Entry<LocalImage, TaskState> entry : states.entrySet())
            if (entry.getValue() != TaskState.SUCCESS)
                return false;

        return true;
    }

    /**
     * Counts the image currently uploading as well as those waiting.
     */
    public boolean hasPendingUploads() {
        return !queue.isEmpty();
    }

    /**
     * <p>Cancels the currently running upload requests, marks them as failed and saves the state
     * of the controller.</p>
     *
     * @param outState - a {@link Bundle} in which we will put the data in order to save the state
     *                 of the controller.
     */
    public void saveState(Bundle outState) {
        // The state object holds the same queue and map objects, so the FAILED updates made in the
        // loop below are in the saved data.
        final UploadControllerState state = new UploadControllerState(queue, states);

        for (Map.Entry<LocalImage, Call> call : calls.entrySet()) {
            call.getValue().cancel();
            updateState(call.getKey(), TaskState.FAILED);
        }

        outState.putParcelable("image_upload_controller_state_key", state);
    }

    public void restoreState(Bundle savedState) {
        // No call survives a restore, so uploading is reset and the restored queue head is sent
        // again.
        final UploadControllerState state = savedState.getParcelable("image_upload_controller_state_key");
        queue = state.queue;
        states = state.states;
        uploading = false;
        startNextUpload();
    }

    /**
     * Synchronized with the other queue mutators so two callers cannot both see uploading as false
     * and start two calls.
     */
    private synchronized void startNextUpload() {
        if (uploading) {
            return;
        }

        if (queue.isEmpty()) {
            timber.log.Timber.d("No more images for upload in the queue.");
            return;
        }

        timber.log.Timber.d("Uploading next.");
        uploading = true;
        uploadImage(queue.peek());
    }

    private synchronized void uploadImage(final LocalImage image) {
        // A missing media group fails fast with an exception instead of sending a request.
        if (mediaGroup == null) {
            throw new IllegalStateException("Can't upload image, media group was never set!");
        }

        timber.log.Timber.d("Uploading image: %s", image.getPath());
        updateState(image, TaskState.IN_PROGRESS);
        final Call<DataDocument<ImageUpload>> call = api.uploadImage(
                mediaGroup,
                ImageFileFactory.buildImagePart(image.getPath(), "file")
        );

        // The call is stored before it is enqueued so cancelRequest can find it while it runs.
        calls.put(image, call);
        call.enqueue(new DefaultApiCallback<ImageUpload>() {
            @Override
            public void onSuccess(ImageUpload data) {
                super.onSuccess(data);

                // Success is recorded and the queue advanced before the null check, so a null body
                // still counts as SUCCESS.
                updateState(image, TaskState.SUCCESS);
                finishUpload(image);

                if (data == null) {
                    timber.log.Timber.e("Null data received for image: %s", image.getPath());
                    return;
                }

                if (successListener != null) {
                    // The local id is copied onto the server result so the listener can match it
                    // to the local image.
                    data.setLocalId(image.getLocalId());
                    successListener.onSuccess(data);
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
                // A failure is recorded only while the image is still IN_PROGRESS, so a late
                // failure after cancelUpload or removeImage does not overwrite that outcome or
                // advance the queue a second time.
                if (states.get(image) == TaskState.IN_PROGRESS) {
                    markFailed(image);
                }
            }
        });
    }

    private void markFailed(LocalImage img) {
        updateState(img, TaskState.FAILED);
        finishUpload(img);
    }

    private void cancelRequest(LocalImage image) {
        if (calls.containsKey(image)) {
            timber.log.Timber.d("Canceling upload(request) for image: %s", image);
            calls.get(image).cancel();
            calls.remove(image);
        } else {
            timber.log.Timber.d("Couldn't cancel upload(request) for image path: %s", image.getPath());
        }
    }

    private synchronized void enqueue(LocalImage image) {
        queue.add(image);
        updateState(image, TaskState.WAITING);
        timber.log.Timber.d("Image added to queue. Image: %s", image.getPath());
    }

    private void updateState(LocalImage image, TaskState state) {
        timber.log.Timber.d("Upload state changed for img: %s state: %s", image.getPath(), state);
        states.put(image, state);
        if (stateListener != null) {
            stateListener.onStateChanged(image, state);
        }
    }

    /**
     * An image may be enqueued if it is not waiting and is either new or FAILED.
     */
    private synchronized boolean canEnqueue(LocalImage image) {
        return !isQueued(image) && (!hasState(image) || isFailed(image));
    }

    private boolean isQueued(LocalImage image) {
        return queue.contains(image);
    }

    private boolean hasState(LocalImage image) {
        return states.containsKey(image);
    }

    private boolean isFailed(LocalImage image) {
        return states.get(image) == TaskState.FAILED;
    }

    /**
     * uploading is cleared only when the finished image is the queue head. For example, with queue
     * [A running, B, C], finishing C keeps A running, while finishing A lets B start.
     */
    private synchronized void finishUpload(LocalImage image) {
        calls.remove(image);
        uploading = uploading && !image.equals(queue.peek());
        queue.remove(image);
        startNextUpload();
    }

    private void cancelAllRequests() {
        for (Map.Entry<LocalImage, Call> call : calls.entrySet())
            call.getValue().cancel();

        calls.clear();
    }

    public interface UploadStateListener {
        void onStateChanged(Image image, TaskState state);
    }

    public interface UploadSuccessListener {
        void onSuccess(ImageUpload upload);
    }

    /**
     * Parcel layout: the queue list, then the number of state entries, then each image followed by
     * its serialized TaskState; the Parcel constructor reads in the same order.
     */
    public static class UploadControllerState implements Parcelable {
        public LinkedList<LocalImage> queue;
        public Map<LocalImage, TaskState> states;

        public UploadControllerState(LinkedList<LocalImage> queue, Map<LocalImage, TaskState> states) {
            this.queue = queue;
            this.states = states;
        }

        public UploadControllerState(Parcel in) {
            queue = new LinkedList<>();
            in.readList(queue, LocalImage.class.getClassLoader());
            final int size = in.readInt();
            states = new HashMap<>();

            for (int i = 0; i < size; i++) {
                final LocalImage image = in.readParcelable(LocalImage.class.getClassLoader());
                final TaskState state = (TaskState) in.readSerializable();
                states.put(image, state);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(queue);
            dest.writeInt(states.size());

            for (Map.Entry<LocalImage, TaskState> entry : states.entrySet()) {
                dest.writeParcelable(entry.getKey(), flags);
                dest.writeSerializable(entry.getValue());
            }
        }

        public static final Parcelable.Creator<UploadControllerState> CREATOR
                = new Parcelable.Creator<UploadControllerState>() {
            public UploadControllerState createFromParcel(Parcel in) {
                return new UploadControllerState(in);
            }

            public UploadControllerState[] newArray(int size) {
                return new UploadControllerState[size];
            }
        };
    }
}
