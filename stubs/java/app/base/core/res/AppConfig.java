// Stand-in for an app framework's application config type (not served): an Application marks itself with it.
package app.base.core.res;

public interface AppConfig {
}
