/* Stand-in for the dictionary module's API (com.selrotra.platform.dictionary.api), which cannot be had: the entries are read
   from the class-path file dictionary-entries.txt (lines "appId,dictTypeId,id,name[,pId]", "#" starts a comment). */
package com.selrotra.platform.dictionary.api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DictionaryManager {
	private static final String DATA_FILE = "dictionary-entries.txt";

	private static DictionaryManager instance;

	private final Map<String, List<DictEntry>> entries = new HashMap<String, List<DictEntry>>();

	public static synchronized DictionaryManager getInstance() {
		if (instance == null) {
			instance = new DictionaryManager();
		}
		return instance;
	}

	private DictionaryManager() {
		InputStream in = DictionaryManager.class.getClassLoader().getResourceAsStream(DATA_FILE);
		if (in == null) {
			return;
		}
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				String[] f = line.split(",", -1);
				entries.computeIfAbsent(f[0].trim() + "/" + f[1].trim(), k -> new ArrayList<DictEntry>())
						.add(new DictEntry(f[2].trim(), f[3].trim(), f.length > 4 && !f[4].trim().isEmpty() ? f[4].trim() : null));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The entries of one dictionary type of one application, in file order; null when there are none. */
	public List<DictEntry> getDictEntries(String appId, String dictTypeId) {
		return entries.get(appId + "/" + dictTypeId);
	}
}
