// Stand-in for an analytics library's application hooks type (not served): an Application marks itself with it.
package app.analytics.hooks.app;

public interface AppHooks {
}
