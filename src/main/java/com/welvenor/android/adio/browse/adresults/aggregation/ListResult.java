/*
 * Grouped list result: each group has a label and values whose id, label and subLabel are public
 * final fields rather than getters.
 */
package com.welvenor.android.adio.browse.adresults.aggregation;

import java.util.List;

public class ListResult implements AggregationResult {

    private List<ListResultGroup> groups;

    /**
     * The constructor is package-private, so only code in this package, such as AggregationMapper,
     * builds a ListResult; the list is stored by reference.
     */
    ListResult(List<ListResultGroup> groups) {
        this.groups = groups;
    }

    public List<ListResultGroup> getGroups() {
        return groups;
    }

    @Override
    public boolean isEmpty() {
        // Only a null or empty group list counts as empty; a list holding groups that have no
        // values is not empty.
        return groups == null || groups.isEmpty();
    }

    public static final class ListResultGroup {
        private String label;
        private List<ListResultValue> values;

        public ListResultGroup(String label, List<ListResultValue> values) {
            this.label = label;
            this.values = values;
        }

        public String getLabel() {
            return label;
        }

        public List<ListResultValue> getValues() {
            return values;
        }

        public static class ListResultValue {
            public final String id;
            public final String label;
            public final String subLabel;

            public ListResultValue(String id, String label, String subLabel) {
                this.id = id;
                this.label = label;
                this.subLabel = subLabel;
            }
        }
    }
}
