package com.welvenor.android.adio.adprocessing;

public enum AdContext {
	CONTEXT_AD_SUBMIT("submit"),
	CONTEXT_AD_EDIT("edit"),
	CONTEXT_AD_RENEW("renew");

	private String value;

	AdContext(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Exact, case-sensitive match on the value. Unknown or null input returns null.
	 */
	public static AdContext getContext(String value) {
		AdContext[] values = values();
		for (AdContext context : values) {
			if (context.getValue().equals(value)) {
				return context;
			}
		}
		return null;
	}
}
