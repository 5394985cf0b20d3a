/*
 * Keeps the candidate builds of one plugin, already put in order by the resolver, and picks the
 * first candidate whose dependency resolution ends as MATCHED. Every candidate that comes after
 * the chosen one is passed to the deleter by its packageName.
 */
package com.bytedance.frameworks.plugin.dependency;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PluginAttributeGroup {
    /**
     * The resolver's grouping sorts these by descending version and may put an INSTALLED entry
     * first on ties. The first element's name stands for the whole group when dependencies are
     * looked up.
     */
    public List<PluginAttribute> attributes;

    /**
     * 根据依赖关系，选择最优的Plugin
     */
    public PluginAttribute selectBestAttribute(List<PluginAttribute> otherConcreteGroups, List<PluginAttributeGroup> pluginGroups,
                                               PluginAttribute lastForceInstallPlugin, FileDeleter fileDeleter) {
        PluginAttribute bestPlugin = null;
        PluginAttribute plugin;
        List<PluginAttribute> resolveList;
        for (Iterator<PluginAttribute> iterator = attributes.iterator(); iterator.hasNext(); ) {
            plugin = iterator.next();
            // Candidates before a match are each resolved, and one that fails is neither chosen
            // nor deleted. Example: for [v3 UNMATCHED, v2 MATCHED, v1] this returns v2 and deletes
            // only v1's path.
            if (bestPlugin == null) {
                resolveList = new ArrayList<>(1);
                List<AttributeGroup> attributeGroupList = new ArrayList<>(1);
                PluginDependencyResolver.getInstance().resolveMatch(plugin, otherConcreteGroups, pluginGroups, lastForceInstallPlugin, resolveList, attributeGroupList);
                if (plugin.matchState == PluginAttribute.MatchState.MATCHED) {
                    bestPlugin = plugin;
                }
            } else {
                if (fileDeleter != null) {
                    fileDeleter.delete(plugin.packageName);
                }
            }
        }
        return bestPlugin;
    }

    public interface FileDeleter {
        void delete(String path);
    }
}
