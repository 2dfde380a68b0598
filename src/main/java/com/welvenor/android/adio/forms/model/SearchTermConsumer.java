package com.welvenor.android.adio.forms.model;

import com.d.a.a.e_2;

import io.reactivex.c.f_2;

final class SearchTermConsumer implements f_2 {
    private final e_2 subject;

    private SearchTermConsumer(e_2 subject) {
        this.subject = subject;
    }

    static f_2 create(e_2 subject) {
        return new SearchTermConsumer(subject);
    }

    @Override
    public void a(Object searchTerm) {
        this.subject.a((String) searchTerm);
    }
}
