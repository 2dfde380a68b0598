/*
 * Collects a value together with its trail of request infos. merge folds a second Result into this
 * one, so several attempts end in a single value with every info kept.
 */
package ch.nth.hauler;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries one value plus every request info collected while producing it, in the order added.
 */
public class Result<T> {
    private T value;
    /**
     * Starts with room for two infos and grows past that. No getter returns the list, so only
     * addRequestInfo and merge change it.
     */
    private final List<Marker> requestInfos;

    public Result() {
        this.requestInfos = new ArrayList<>(2);
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public void addRequestInfo(Marker requestInfo) {
        this.requestInfos.add(requestInfo);
    }

    /**
     * The first non-null value wins. Request infos from both sides are kept, ours first. A null
     * other changes nothing.
     */
    public void merge(Result<T> other) {
        // if new result exists
        if (other != null) {
            // keep our own data; take the other's only if we have none yet
            if (this.value == null) {
                // Example: if ours is null and the other holds 5, value becomes 5; if ours were 3,
                // it stays 3 and the other's 5 is dropped.
                this.value = other.getValue();
            }
            // always merge request infos
            this.requestInfos.addAll(other.requestInfos);
        }
    }

    public boolean hasValue() {
        return value != null;
    }

    @Override
    public String toString() {
        return "Result{" +
                "mData=" + value +
                ", mRequestsInfo=" + requestInfos +
                '}';
    }
}
