/*
 * Drives an AdImagesController built over the mocked resource API by adding local image files,
 * then watches its listener and the state of each image to check the upload queue. Each test
 * builds its own gallery with mainGallery, and states takes a snapshot of the image states in
 * gallery order. The listener records the order in which uploads start, the largest number of
 * images that were IN_PROGRESS at once, and the server id of each finished ImageUpload. The tests
 * poll these records with waitFor, because uploads finish on the mock's own schedule.
 */
package com.welvenor.android.adio.adprocessing.images;

import android.app.Application;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.adprocessing.AdFlow;
import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.utils.ImageUploadController;
import com.welvenor.android.adio.utils.TaskState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.welvenor.android.adio.TestSdk.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The upload queue of a gallery (the mock API answers each upload after about a second): one
 * upload at a time in the order added, a cancelled image leaves the queue until retried, and the
 * server names follow the gallery's order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdImagesControllerTest {

    @Test
    public void uploadsOneAtATimeInOrderAndARetriedImageGoesLast() throws Exception {
        AdImagesController gallery = mainGallery();
        List<Integer> started = new ArrayList<>();
        // A one-element array, because the listener lambda can change an element but cannot
        // reassign a captured local int.
        int[] mostAtOnce = {0};
        Map<Integer, String> serverNames = new LinkedHashMap<>();
        gallery.setListener((image, state) -> {
            if (state == TaskState.IN_PROGRESS) {
                started.add(image.getLocalId());
                // Counts the IN_PROGRESS images at the moment each upload starts, so any overlap
                // between uploads would push the peak above 1.
                mostAtOnce[0] = Math.max(mostAtOnce[0], (int) gallery.getImages().stream().filter(i -> i.getState() == TaskState.IN_PROGRESS).count());
            } else if (image instanceof ImageUpload) {
                // Every state other than IN_PROGRESS from an ImageUpload records its server id
                // under its local id, so the map's size is the number of uploads that ended.
                serverNames.put(image.getLocalId(), ((ImageUpload) image).getId());
            }
        });
        List<String> paths = AdFlow.imageFiles(4);
        List<LocalImage> images = new ArrayList<>();
        for (String path : paths) {
            images.add(gallery.createLocalImage(path));
        }
        // Adding the images starts the first one at once and leaves the other three WAITING behind
        // it.
        assertEquals(Arrays.asList(TaskState.IN_PROGRESS, TaskState.WAITING, TaskState.WAITING, TaskState.WAITING), states(gallery));

        gallery.cancelUpload(images.get(1));
        assertEquals(TaskState.CANCELED, images.get(1).getState());
        // Image 2 is cancelled, so only three uploads end before the retry. Waiting for them sends
        // the retried image to the back, which gives the start order 1, 3, 4, 2.
        waitFor(() -> serverNames.size() == 3);
        gallery.retryUpload(images.get(1));
        waitFor(() -> serverNames.size() == 4);

        assertEquals(Arrays.asList(1, 3, 4, 2), started);
        assertEquals(1, mostAtOnce[0]);
        // Swapping positions 0 and 3 reorders the gallery to images 4, 2, 3, 1, so the server
        // names must follow that order and not the upload order.
        gallery.swapImages(0, 3);
        assertEquals(Arrays.asList(serverNames.get(4), serverNames.get(2), serverNames.get(3), serverNames.get(1)), gallery.getUploadedServerNames());
    }

    @Test
    public void removingOrCancellingTheImageInFlightLetsTheNextOnesUpload() throws Exception {
        AdImagesController gallery = mainGallery();
        List<LocalImage> images = new ArrayList<>();
        for (String path : AdFlow.imageFiles(3)) {
            images.add(gallery.createLocalImage(path));
        }

        // The first image is removed while it is still uploading, and the queue must then pass to
        // the second image.
        gallery.removeImageById(images.get(0).getLocalId());
        waitFor(() -> images.get(1).getState() == TaskState.IN_PROGRESS);
        gallery.cancelUpload(images.get(1));
        waitFor(() -> images.get(2).getState() == TaskState.SUCCESS);

        // The removed image no longer appears, which leaves the cancelled second image and the
        // uploaded third.
        assertEquals(Arrays.asList(TaskState.CANCELED, TaskState.SUCCESS), states(gallery));
    }

    private static AdImagesController mainGallery() {
        // The mock must be installed before the component is asked for its API, or the gallery
        // would get an API without the mock behind it.
        AdFlow.mock();
        ResourceApi api = AppComponent.getComponent().getResourceApi();
        return new AdImagesController(new ImageUploadController(api), api, GalleryType.MAIN_GALLERY);
    }

    private static List<TaskState> states(AdImagesController gallery) {
        List<TaskState> states = new ArrayList<>();
        for (Image image : gallery.getImages()) {
            states.add(image.getState());
        }
        return states;
    }
}
