/*
 * Marks Ad as the JSON:API resource of type "ad"; it adds no members of its own.
 */
package com.welvenor.android.adio.ads;

import com.github.jasminb.jsonapi.annotations.Type;
import com.welvenor.android.adio.common.Resource;

@Type("ad")
public class Ad extends Resource {}
