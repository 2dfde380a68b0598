/*
 * JSON:API resource of type devices, sent and returned by the device registration and update
 * calls.
 */
package com.welvenor.android.kerber;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.github.jasminb.jsonapi.annotations.Type;

@JsonIgnoreProperties(ignoreUnknown = true) @Type("devices") public class Device
    extends BaseResource {
}
