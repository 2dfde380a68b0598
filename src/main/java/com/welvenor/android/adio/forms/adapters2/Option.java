package com.welvenor.android.adio.forms.adapters2;

import com.welvenor.android.adio.service.JsonResource;

/**
 * Represents an option in an option group.
 *
 */
public class Option extends JsonResource<SelectedOption> {
    /**
     * A resource whose only attribute is the selected flag, used for LevelMap levels.
     */
    public Option(final String id, final String type, final boolean selected) {
        super(id, type, new SelectedOption(selected));
    }
}
