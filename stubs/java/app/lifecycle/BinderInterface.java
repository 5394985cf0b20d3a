// Stand-in for the MVP framework's view type (not served): the view that a presenter's LifecycleListener is attached to.
package app.lifecycle;

public interface BinderInterface {
}
