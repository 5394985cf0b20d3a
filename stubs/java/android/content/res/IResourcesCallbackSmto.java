// Stand-in for a vendor ROM's hidden resources-callback interface (not in android-all nor served by any registry): the app calls none of its members.
package android.content.res;

public interface IResourcesCallbackSmto {
}
