/*
 * Rx consumer that stores each received value in a preference; the value is cast to String, so any
 * other type throws ClassCastException.
 */
package com.welvenor.android.adio.forms.model;

import com.f2prateek.rx.preferences2.Preference;

import io.reactivex.functions.Consumer;

final class SearchTermConsumer implements Consumer {
    private final Preference subject;

    private SearchTermConsumer(Preference subject) {
        this.subject = subject;
    }

    static Consumer create(Preference subject) {
        return new SearchTermConsumer(subject);
    }

    @Override
    public void accept(Object searchTerm) {
        this.subject.set((String) searchTerm);
    }
}
