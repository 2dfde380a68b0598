/*
 * Holds a flat string map of audience event parameters. The constructor is package-private, so
 * outside code gets one only through EventParamsBuilder.
 */
package com.welvenor.android.adio.audience;

import java.util.HashMap;
import java.util.Map;

public class EventParams {

    private final Map<String, String> params;

    EventParams(final Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public static class EventParamsBuilder {

        // N.B. - This class doesn't give any guarantee that all the mandatory fields
        //        will be set. It is a responsibility of the calling class to do so.
        // Mandatory name & level2.

        // Mandatory
        private final String name;
        private final String level2;

        // Optional
        private String chapter1;
        private String chapter2;
        private String chapter3;
        private Map<String, String> extraParams;

        public EventParamsBuilder(String name, String level2) {
            this.name = name;
            this.level2 = level2;
        }

        public EventParamsBuilder setChapter1(final String chapter1) {
            this.chapter1 = chapter1;
            return this;
        }

        public EventParamsBuilder setChapter2(final String chapter2) {
            this.chapter2 = chapter2;
            return this;
        }

        public EventParamsBuilder setChapter3(final String chapter3) {
            this.chapter3 = chapter3;
            return this;
        }

        public EventParamsBuilder setExtraParams(final Map<String, String> extraParams) {
            this.extraParams = extraParams;
            return this;
        }

        public EventParams build() {
            Map<String, String> params = new HashMap<>();
            params.put("name", this.name);
            // name and level2 are put on every build, even when null, which HashMap accepts as a
            // value.
            params.put("level2", this.level2);

            // Chapters are added only when set, so an unset chapter leaves no key at all.
            if (null != this.chapter1) {
                params.put("chapter1", this.chapter1);
            }
            if (null != this.chapter2) {
                params.put("chapter2", this.chapter2);
            }
            if (null != this.chapter3) {
                params.put("chapter3", this.chapter3);
            }
            if (null != this.extraParams) {
                // Extras are added last and overwrite any key already present; extras holding name
                // x replace the builder's name.
                params.putAll(this.extraParams);
            }

            // Each build fills a new map, so setter calls made after build do not change an
            // EventParams already returned.
            return new EventParams(params);
        }

    }
}
