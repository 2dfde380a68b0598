/*
 * Base class for form fields: each holds a key, a constraint map and one current value, and
 * publishes updates on two RxJava subjects. setValue stores the value, then emits the field on the
 * changes stream and the value on the value stream; subclasses call notifyChanged alone when
 * display data other than the value changes. Both are PublishSubjects, so a subscriber sees only
 * emissions made after it subscribes.
 */
package com.welvenor.android.adio.forms.element;

import com.welvenor.android.adio.forms.validation.ConstraintMap;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public abstract class FormField<V extends FormField.FieldValue> {

    public final String key;
    public final ConstraintMap config;

    private PublishSubject<FormField> changes = PublishSubject.create();
    private PublishSubject<V> valueChanges = PublishSubject.create();

    private V value;

    public FormField(String key) {
        this.key = key;
        this.config = new ConstraintMap();
    }

    public FormField(String key, ConstraintMap config) {
        this.key = key;
        this.config = config;
    }

    public V getValue() {
        return this.value;
    }

    public void setValue(V value) {
        this.value = value;
        notifyChanged();
        // RxJava 2 rejects null in onNext, so a null value is stored and announced on changes
        // before this line throws.
        valueChanges.onNext(value);
    }

    public void notifyChanged() {
        changes.onNext(this);
    }

    public abstract String getTypeName();

    public abstract void reset();

    public Observable<? extends FormField> getChanges() {
        return changes;
    }

    public Observable<V> getValueChanges() {
        return valueChanges;
    }

    public abstract static class FieldValue {
        public abstract boolean isEmpty();
    }
}
