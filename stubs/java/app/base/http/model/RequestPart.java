// Stand-in for a network library's multipart request part (not served): only named in a plugin-config signature.
package app.base.http.model;

public class RequestPart {
}
