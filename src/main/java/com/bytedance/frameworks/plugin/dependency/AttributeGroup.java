/*
 * Collects PluginAttribute objects into a set and settles their match state together. The group
 * matches only when the given attribute is not UNMATCHED, no member is NOTCHECK and no member is
 * UNMATCHED. The outcome is then written back to every member.
 */
package com.bytedance.frameworks.plugin.dependency;

import java.util.HashSet;
import java.util.Set;

public class AttributeGroup {

    public Set<PluginAttribute> attributes = new HashSet<PluginAttribute>();

    public void merge(AttributeGroup attributeGroup){
        attributes.addAll(attributeGroup.attributes);
    }
    
    /**
     * 这个group匹配的话就返回true，可以赋值一些match信息
     */
    public boolean resolveMatch(PluginAttribute pluginAttribute) {
        //节点本身不匹配的话，整个链都不匹配
        if (pluginAttribute.matchState == PluginAttribute.MatchState.UNMATCHED) {
            // An unmatched argument marks every member UNMATCHED, even members that were already
            // MATCHED.
            for (PluginAttribute attribute : attributes) {
                attribute.matchState = PluginAttribute.MatchState.UNMATCHED;
            }
            return false;
        }

        //看子节点的各种状态
        boolean match = true;
        for (PluginAttribute attribute : attributes) {
            if (attribute.matchState == PluginAttribute.MatchState.UNMATCHED) {
                match = false;
            } else if (attribute.matchState == PluginAttribute.MatchState.NOTCHECK) {
                // Any NOTCHECK member ends the call early and leaves every member's state
                // unchanged.
                return false;
            }
        }

        //看group要不要整体不匹配
        for (PluginAttribute attribute : attributes) {
            // Example: members MATCHED and UNCERTAIN give match true, so both become MATCHED. A
            // single UNMATCHED member instead turns all of them UNMATCHED.
            if (match) {
                attribute.matchState = PluginAttribute.MatchState.MATCHED;
            } else {
                attribute.matchState = PluginAttribute.MatchState.UNMATCHED;
            }
        }
        
        return match;
    }

    public void add(PluginAttribute pluginAttribute) {
        attributes.add(pluginAttribute);
    }
}
