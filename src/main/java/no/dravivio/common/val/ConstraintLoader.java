/*
 * Parses an XML document from a config source and fills a repository with constraints. For each
 * constraint element, it builds the constraint by its type, then sets the id and makes the default
 * through the constraint's own createValue. It then records the source's id as the container id,
 * adds the description, and puts the constraint under its id. Any parse failure or bad entry
 * becomes an IOException that names the source or the constraint.
 */
package no.dravivio.common.val;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import no.dravivio.common.config.ConfigSource;

/**
 * Reads constraints into a repository from a document
 * {@code <constraints><constraint id="..." type="..." value="..." default="..." description="..."/></constraints>}.
 * The types are enum (value as AxxEnumConstraint.create takes it), bits ("label(bit)|..."),
 * uint64 and intsearch (ranges and values as AxxUInt64Constraint.parseUInt64Constraint takes
 * them); intsearch also takes its setters' names as attributes.
 */
public class ConstraintLoader {
    /**
     * The greedy label takes everything before the last "(digits)" at the end, so "a(b)(2)" gives
     * label "a(b)" and bit 2.
     */
    private static final Pattern BIT = Pattern.compile("(.*)\\((\\d+)\\)");

    /**
     * @throws IOException for a source that can't be read, or a document that can't be parsed
     */
    public void load(final ConstraintRepositoryImpl repository, final ConfigSource source) throws IOException {
        if (!source.exists()) {
            throw new IOException("No such source: " + source.getId());
        }
        final NodeList constraints;
        // The stream is closed even when parsing fails; read errors pass on as IOException
        // unchanged.
        try (InputStream in = source.getInputStream()) {
            constraints = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                .getElementsByTagName("constraint");
        } catch (final ParserConfigurationException | SAXException e) {
            throw new IOException("Cannot parse " + source.getId() + ": " + e.getMessage(), e);
        }
        for (int i = 0; i < constraints.getLength(); i++) {
            final Element element = (Element) constraints.item(i);
            final AxxValueConstraint constraint;
            try {
                // The id is set before the default is made, so a search or uint64 default carries
                // the same constraint id as the constraint. The default is not checked against the
                // ranges.
                constraint = create(element);
                constraint.setConstraintId(element.getAttribute("id"));
                if (element.hasAttribute("default")) {
                    constraint.setDefaultValue(constraint.createValue(element.getAttribute("default")));
                }
            } catch (final IllegalArgumentException e) {
                // NumberFormatException is an IllegalArgumentException, so bad numbers in value,
                // default or bkIndex also end here as IOException.
                throw new IOException("Bad constraint " + element.getAttribute("id") + ": " + e.getMessage(), e);
            }
            constraint.setContainerId(source.getId().getId());
            // An absent description gives null and replaces whatever create set.
            constraint.setDescription(attribute(element, "description"));
            repository.put(constraint.getConstraintId(), constraint);
        }
    }

    private static AxxValueConstraint create(final Element element) throws IOException {
        // DOM gives "" for an absent attribute, so a missing type is reported as unknown, and a
        // missing value adds nothing.
        final String type = element.getAttribute("type");
        final String value = element.getAttribute("value");
        if ("enum".equals(type)) {
            return AxxEnumConstraint.create(value, null);
        }
        if ("bits".equals(type)) {
            final AxxBitIntegerConstraint bits = new AxxBitIntegerConstraint(null);
            for (final String part : value.isEmpty() ? new String[0] : value.split("\\|")) {
                final Matcher m = BIT.matcher(part);
                if (!m.matches()) {
                    throw new IllegalArgumentException("Not label(bit): " + part);
                }
                bits.addValue(Integer.parseInt(m.group(2)), m.group(1));
            }
            return bits;
        }
        final AxxRangeConstraint ranges;
        if ("uint64".equals(type)) {
            ranges = new AxxUInt64Constraint(null);
        } else if ("intsearch".equals(type)) {
            ranges = search(element);
        } else {
            // Declared as IOException, so it passes out of load directly and is not wrapped as a
            // bad constraint.
            throw new IOException("Unknown constraint type: " + type);
        }
        // An empty value is skipped, because splitting it would give one empty part, and parsing
        // that part as a number would throw.
        if (!value.isEmpty()) {
            ranges.addRanges(value);
        }
        return ranges;
    }

    private static AxxIntSearchConstraint search(final Element element) {
        final AxxIntSearchConstraint search = new AxxIntSearchConstraint(null);
        search.setAdditionalAttrs(attribute(element, "additionalAttrs"));
        search.setClassName(attribute(element, "className"));
        search.setCommand(attribute(element, "command"));
        search.setConvertMethod(attribute(element, "convertMethod"));
        search.setNullLabel(attribute(element, "nullLabel"));
        search.setOid(attribute(element, "oid"));
        search.setSearchAttribute(attribute(element, "searchAttribute"));
        if (element.hasAttribute("bkIndex")) {
            search.setBkIndex(Integer.parseInt(element.getAttribute("bkIndex")));
        }
        return search;
    }

    /**
     * The attribute's value, or null when it is absent.
     */
    private static String attribute(final Element element, final String name) {
        // Needed because getAttribute cannot tell an absent attribute from an empty one.
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }
}
