/*
 * Empty package-private class with no fields, methods or behavior.
 */
package smartisan.app;

class PlaceholderMarker
{
}
