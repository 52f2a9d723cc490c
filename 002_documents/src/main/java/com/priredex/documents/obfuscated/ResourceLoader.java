/*
 * Opens classpath resources found under "resources/" through the current thread's context class
 * loader; templates are looked up one level deeper, under "resources/templates/".
 */
package com.priredex.documents.obfuscated;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class ResourceLoader {

	private static final String RESOURCES_DIR = "resources/";
	private static final String TEMPLATES_DIR = "templates/";

	private static ResourceLoader instance;

	private ResourceLoader() {
	}

	public static final ResourceLoader getInstance() {
		if (instance == null) {
			instance = new ResourceLoader();
		}

		return instance;
	}

	public static InputStream openResource(String location)
			throws IOException {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		String resPath = RESOURCES_DIR.concat(location);
		URL resource = loader.getResource(resPath);
		// A missing resource raises FileNotFoundException carrying the full prefixed path, not the
		// location that was passed in.
		if (resource == null) {
			throw new FileNotFoundException(resPath);
		}
		// The caller owns the returned stream and must close it.
		return resource.openStream();
	}

	final InputStream openTemplate(String restLocation)
			throws IOException {
		// For example, "ppt/slide.xml" resolves to "resources/templates/ppt/slide.xml".
		return openResource(TEMPLATES_DIR.concat(restLocation));
	}
}
