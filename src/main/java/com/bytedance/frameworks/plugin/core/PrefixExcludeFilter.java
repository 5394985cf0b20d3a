package com.bytedance.frameworks.plugin.core;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts files whose names do not start with the given prefix.
 */
final class PrefixExcludeFilter implements FileFilter {

    final String prefix;

    PrefixExcludeFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File pathname) {
        // The match is case-sensitive, and an empty prefix rejects every file. prepareDexDir
        // deletes what this accepts.
        return !pathname.getName().startsWith(prefix);
    }
}
