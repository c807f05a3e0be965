/*
 * Lets tests feed XML, given as a stream or a string, to code that reads a ConfigSource; exists
 * always reports true.
 */
package no.dravivio.common.config;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ConfigSourceMock extends ConfigSource {
	/**
	 * Each getInputStream call returns this same stream object, so a second read sees only what
	 * the first left unread.
	 */
	private InputStream stream;
	
	public ConfigSourceMock(String id, String type, String extension, InputStream xmlstream) {
		super(new SourceId(id, type, extension));
		this.stream = xmlstream;
	}

	public ConfigSourceMock(String id, String type, String extension, String xmldata) {
		super(new SourceId(id, type, extension));
		// Encoded as UTF-8, the encoding the XML parser assumes, whatever the running JVM's charset.
		this.stream = new ByteArrayInputStream(xmldata.getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public boolean exists() {
		return true;
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return stream;
	}	
}
