package no.dravivio.common.val;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import no.dravivio.common.config.ConfigContainerImpl;
import no.dravivio.common.config.ConfigSourceMock;
import no.dravivio.common.config.SourceId;

import org.junit.Assert;

/**
 * Creates a mock constraint repository implementation backed by an xml-document.
 * All calls are delegated to a ConstraintRepositoryImpl loaded from that document.
 * 
 */
public class ConstraintRepositoryMock implements ConstraintRepository
{
	/**
	 * Every ConstraintRepository method below delegates to this loaded implementation.
	 */
	private ConstraintRepositoryImpl mockContainer;

	
	
	/**
	 * Private constructor.
	 * Do not use this constructor directly, use the newMock-functions instead.
	 */
	private ConstraintRepositoryMock(String id, InputStream xmlstream) 
	{
		mockContainer = new ConstraintRepositoryImpl();
		try {
			ConfigSourceMock source =  new ConfigSourceMock(id, "constraints", "xml", xmlstream);
			ConstraintLoader loader = new ConstraintLoader();
			// An IOException while loading fails the calling test through Assert.fail.
			loader.load(mockContainer, source);
			mockContainer.setSource(source);			
		} catch (IOException e) {
			Assert.fail("Failed to parse:" + e.getMessage());
		}
	}

	/**
	 * Accepts a string with the xml document that will define a new mock instance
	 * @param id just an id for the created mock
	 * @param xmlblock the xml configuration as a string block
	 * @return the new mock
	 */
	public static ConstraintRepositoryMock newMock(String id, String xmlblock)
	{
		// Encoded as UTF-8, the encoding the XML parser assumes, whatever the running JVM's charset.
		return new ConstraintRepositoryMock(id, new ByteArrayInputStream(xmlblock.getBytes(StandardCharsets.UTF_8)));
	}

	/**
	 * Accepts the xml document configuration for this mock as an inputstream
	 * @param id just an id for the created mock
	 * @param xmlstream the xml configuration, consumes the stream.
	 * @return the new mock
	 */
	public static ConstraintRepositoryMock newMock(String id, InputStream xmlstream)
	{
		// The loader reads the stream; this class never closes it, so closing is left to the
		// caller.
		return new ConstraintRepositoryMock(id, xmlstream);
	}

	public AxxValueConstraint getConstraint(String constraintId) 
	{
		return mockContainer.getConstraint(constraintId);
	}

	public boolean containsKey(Object id) {
		return mockContainer.containsKey(id);
	}

	public Object get(Object id) {
		return mockContainer.get(id);
	}

	public ConfigContainerImpl getContainerFor(String item) {
		return mockContainer.getContainerFor(item);
	}

	public SourceId getId() {
		return mockContainer.getId();
	}

	public Iterator included() {
		return mockContainer.included();
	}

	public Iterator including() {
		return mockContainer.including();
	}

	public Iterator iterator() {
		return mockContainer.iterator();
	}

	public Set keySet() {
		return mockContainer.keySet();
	}

	public int size() {
		return mockContainer.size();
	}

	public Collection values() {
		return mockContainer.values();
	}
}
