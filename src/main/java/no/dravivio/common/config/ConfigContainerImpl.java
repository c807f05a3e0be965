package no.dravivio.common.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Configuration items keyed by id, read from a source. A container may include others, whose
 * items it then finds too.
 */
public class ConfigContainerImpl {
    private final Map<Object, Object> items = new LinkedHashMap<Object, Object>();
    private final List<ConfigContainerImpl> included = new ArrayList<ConfigContainerImpl>();
    private final List<ConfigContainerImpl> including = new ArrayList<ConfigContainerImpl>();
    private ConfigSource source;

    public void setSource(final ConfigSource source) {
        this.source = source;
    }

    /**
     * The id of the source, or null before one is set.
     */
    public SourceId getId() {
        return source == null ? null : source.getId();
    }

    public void put(final Object id, final Object item) {
        items.put(id, item);
    }

    /**
     * Includes the other container, whose items this one then finds too.
     */
    public void include(final ConfigContainerImpl other) {
        included.add(other);
        other.including.add(this);
    }

    /**
     * This container or an included one that holds the item, or null.
     */
    public ConfigContainerImpl getContainerFor(final String item) {
        if (items.containsKey(item)) {
            return this;
        }
        for (final ConfigContainerImpl container : included) {
            final ConfigContainerImpl found = container.getContainerFor(item);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public boolean containsKey(final Object id) {
        return id instanceof String && getContainerFor((String) id) != null;
    }

    public Object get(final Object id) {
        final ConfigContainerImpl container = id instanceof String ? getContainerFor((String) id) : null;
        return container == null ? null : container.items.get(id);
    }

    public Iterator<ConfigContainerImpl> included() {
        return included.iterator();
    }

    public Iterator<ConfigContainerImpl> including() {
        return including.iterator();
    }

    /**
     * Over this container's own items.
     */
    public Iterator<Object> iterator() {
        return items.values().iterator();
    }

    public Set<Object> keySet() {
        return items.keySet();
    }

    public int size() {
        return items.size();
    }

    public Collection<Object> values() {
        return items.values();
    }
}
