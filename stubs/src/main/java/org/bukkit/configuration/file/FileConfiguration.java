// Stand-in for the Bukkit API's FileConfiguration: a YAML file read and written by SnakeYAML,
// where a dotted path ("config.sounds.type") names a nested key.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values;
	private final FileConfigurationOptions options = new FileConfigurationOptions();
	private FileConfiguration defaults;

	private FileConfiguration(Map<String, Object> values) {
		this.values = values != null ? values : new LinkedHashMap<String, Object>();
	}

	/** Reads and closes a YAML stream; no stream gives an empty configuration. */
	public static FileConfiguration load(InputStream stream) throws IOException {
		try (InputStream in = stream) {
			return new FileConfiguration(in != null ? new Yaml().<Map<String, Object>>load(in) : null);
		}
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public FileConfigurationOptions options() {
		return options;
	}

	private Object find(String path) {
		Object value = values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	/** The value at path, or the defaults' value where this file has none. */
	public Object get(String path) {
		Object value = find(path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean && (Boolean) value;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	/** Whether this file itself holds a value at path. */
	public boolean isSet(String path) {
		return find(path) != null;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = values;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		section.put(keys[keys.length - 1], value);
	}

	/** Writes the file, with the defaults that it lacks when copyDefaults is on. */
	public void save(File file) throws IOException {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		if (options.copyDefaults() && defaults != null) {
			merge(out, defaults.values);
		}
		merge(out, values);
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer writer = Files.newBufferedWriter(file.toPath())) {
			new Yaml(dumper).dump(out, writer);
		}
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> into, Map<?, ?> from) {
		for (Map.Entry<?, ?> e : from.entrySet()) {
			String key = e.getKey().toString();
			if (e.getValue() instanceof Map) {
				if (!(into.get(key) instanceof Map)) {
					into.put(key, new LinkedHashMap<String, Object>());
				}
				merge((Map<String, Object>) into.get(key), (Map<?, ?>) e.getValue());
			} else {
				into.put(key, e.getValue());
			}
		}
	}
}
