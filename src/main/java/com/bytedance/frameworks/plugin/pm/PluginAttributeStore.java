/*
 * Keeps plugin attributes in a concurrent map keyed by attribute name, with three write policies:
 * add keeps the first entry for a name, update merges into the stored entry or adds it, and put
 * replaces it. Readers work on a copied list, so iterating never fails on a concurrent change.
 */
package com.bytedance.frameworks.plugin.pm;

import android.text.TextUtils;

import com.bytedance.frameworks.plugin.dependency.PluginAttribute;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class PluginAttributeStore {
    /**
     * Only the write methods guard the key: none of them stores an attribute whose name is null or
     * empty.
     */
    private ConcurrentHashMap<String, PluginAttribute> attributes = new ConcurrentHashMap<>();

    public void addAttribute(PluginAttribute attribute) {
        // A name already present is left alone, so the first attribute added wins and later
        // duplicates are dropped silently.
        if (attribute != null && !TextUtils.isEmpty(attribute.name) && !this.attributes.containsKey(attribute.name)) {
            this.attributes.put(attribute.name, attribute);
        }
    }

    public void updateAttributes(Collection<PluginAttribute> collection) {
        if (collection != null && !collection.isEmpty()) {
            for (PluginAttribute updateAttribute : collection) {
                updateAttribute(updateAttribute);
            }
        }
    }

    public void updateAttribute(PluginAttribute attribute) {
        if (attribute != null && !TextUtils.isEmpty(attribute.name)) {
            PluginAttribute pluginAttribute = this.attributes.get(attribute.name);
            if (pluginAttribute != null) {
                // Merges in place, so the stored object itself changes and every holder of that
                // reference sees the update.
                pluginAttribute.mergeFrom(attribute);
            } else {
                addAttribute(attribute);
            }
        }
    }

    /**
     * Returns the first attribute with forceInstall set, or null; with several, which one wins
     * follows the map's unspecified iteration order.
     */
    public PluginAttribute getKingPluginAttributes() {
        if (!(this.attributes == null || this.attributes.isEmpty())) {
            Iterator<PluginAttribute> it = attributeIterator();
            while (it != null && it.hasNext()) {
                PluginAttribute pluginAttribute = it.next();
                if (pluginAttribute.forceInstall) {
                    return pluginAttribute;
                }
            }
        }
        return null;
    }

    public void addAttributes(Collection<PluginAttribute> collection) {
        if (collection != null && !collection.isEmpty()) {
            for (PluginAttribute addAttribute : collection) {
                addAttribute(addAttribute);
            }
        }
    }

    public void putAttribute(PluginAttribute attribute) {
        if (attribute != null && !TextUtils.isEmpty(attribute.name)) {
            this.attributes.put(attribute.name, attribute);
        }
    }

    public Iterator<PluginAttribute> attributeIterator() {
        // Copies the values, so callers walk a fixed snapshot and the iterator's remove changes
        // only the copy.
        return new ArrayList<>(this.attributes.values()).iterator();
    }

    public PluginAttribute getAttribute(String str) {
        // A null key makes ConcurrentHashMap throw NullPointerException, and the same holds in
        // removeAttribute.
        return this.attributes.get(str);
    }

    public void removeAttribute(String str) {
        this.attributes.remove(str);
    }

    public void clearAttributes() {
        this.attributes.clear();
    }

    public boolean isEmpty() {
        return this.attributes.isEmpty();
    }

    // Keeps attributes sharing any bit with the given flags whose bit 4 agrees with it.
    public List<PluginAttribute> getAttributesByFlags(int i) {
        // Example with flags 5: minVersion 6 shares the 4 bit and agrees on it, so it is kept;
        // minVersion 1 shares bit 1 but lacks the 4 bit, so it is dropped.
        List<PluginAttribute> arrayList = new ArrayList<>();
        Iterator<PluginAttribute> attributeIterator = attributeIterator();
        while (attributeIterator != null && attributeIterator.hasNext()) {
            PluginAttribute pluginAttribute = attributeIterator.next();
            if (pluginAttribute != null && (pluginAttribute.minVersion & i) != 0 && (pluginAttribute.minVersion & 4) == (i & 4)) {
                arrayList.add(pluginAttribute);
            }
        }
        return arrayList;
    }
}
