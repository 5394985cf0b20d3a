/*
 * Declares an empty package-private class with no fields or methods.
 */
package app.plugin.download;

class PluginPlaceholder {
}
