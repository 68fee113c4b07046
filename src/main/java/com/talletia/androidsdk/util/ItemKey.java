/*
 * Key whose equality and hash depend only on primaryKey, so keys with different payloads or labels
 * are interchangeable in hash collections.
 */
package com.talletia.androidsdk.util;

public class ItemKey {
	private ItemId primaryKey;
	private ItemData payload;

	public ItemId getPrimaryKey() {
		return primaryKey;
	}

	public ItemData getPayload() {
		return payload;
	}

	private String label = null;

	public String getLabel() {
		return label;
	}

	@Override
	public int hashCode() {
		// primaryKey must be non-null here, or a NullPointerException is thrown.
		return primaryKey.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ItemKey) {
			return primaryKey.equals(((ItemKey) obj).primaryKey);
		} else
			return false;
	}
}
