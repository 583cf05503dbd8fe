// Stand-in for the Bukkit API's org.bukkit.configuration.file.FileConfiguration: a YAML file read with SnakeYAML
// (empty when the file is absent), values found by dotted path.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Object root;

	public FileConfiguration(File file) {
		if(!file.isFile()) {
			root = null;
			return;
		}
		try(Reader reader = new FileReader(file)) {
			root = new Yaml().load(reader);
		}
		catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** 0 when the path is missing or holds no number. */
	public int getInt(String path) {
		Object value = root;
		for(String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
}
