// Stand-in for a network library's upload task callback type (not served): only named in a plugin-config signature.
package app.base.framework.lib.network.client.download;

public interface TaskCallback {
}
