/* Stand-in for the dictionary module's API (com.selrotra.platform.dictionary.api), which cannot be had: one dictionary entry. */
package com.selrotra.platform.dictionary.api;

public class DictEntry {
	private final String id;
	private final String name;
	private final String pId;

	public DictEntry(String id, String name, String pId) {
		this.id = id;
		this.name = name;
		this.pId = pId;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/** Named so that a plain Jackson ObjectMapper writes the key "pId". */
	public String getpId() {
		return pId;
	}

	/** The entry's value, as checkbox and radio controls read it: its id. */
	public String getValue() {
		return id;
	}

	/** The entry's text, as checkbox and radio controls read it: its name. */
	public String getText() {
		return name;
	}
}
