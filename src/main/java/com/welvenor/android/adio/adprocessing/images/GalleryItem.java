/*
 * View-side entry for one image, holding its id, display path and upload state; the state is the
 * only field that can change.
 */
package com.welvenor.android.adio.adprocessing.images;

import com.welvenor.android.adio.utils.TaskState;

public class GalleryItem {

    private String path;
    private int id;
    private TaskState state;

    public GalleryItem(int id, String path, TaskState state) {
        this.id = id;
        this.path = path;
        this.state = state;
    }

    public String getPath() {
        return path;
    }

    public int getId() {
        return id;
    }

    public TaskState getState() {
        return state;
    }

    public void setState(TaskState state) {
        this.state = state;
    }

    /**
     * Equality and hashCode use only the id, so an item whose state or path changed still matches
     * its earlier copy.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof GalleryItem)) {
            return false;
        }
        GalleryItem otherImage = (GalleryItem) obj;
        return this.id == otherImage.getId();
    }

    @Override
    public int hashCode() {
        return id;
    }
}
