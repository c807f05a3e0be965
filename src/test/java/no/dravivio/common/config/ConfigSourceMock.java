package no.dravivio.common.config;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ConfigSourceMock extends ConfigSource {
	private InputStream stream;
	
	public ConfigSourceMock(String id, String type, String extension, InputStream xmlstream) {
		super(new SourceId(id, type, extension));
		this.stream = xmlstream;
	}

	public ConfigSourceMock(String id, String type, String extension, String xmldata) {
		super(new SourceId(id, type, extension));
		// getBytes uses the platform default charset, so non-ASCII XML depends on the running JVM.
		this.stream = new ByteArrayInputStream(xmldata.getBytes());
	}

	@Override
	public boolean exists() {
		return true;
	}

	@Override
	public InputStream getInputStream() throws IOException {
		// The same stream is returned on every call; once read, later callers get it already
		// consumed.
		return stream;
	}	
}
