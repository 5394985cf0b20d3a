/*
 * A mutable holder for one shortcut entry: its title, id, resource id, package name, launch Intent
 * and four shortcut strings, passable between Android components as a Parcelable. Callers fill it
 * through the setters after the public no-argument constructor. writeToParcel flattens the fields
 * in a fixed order, and CREATOR rebuilds an instance through the private Parcel constructor, which
 * must read them back in that same order.
 */
package mitara.widget.sectormenu;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class ShortcutIconInfo implements Parcelable {
    private String title;

    private long id;

    private int resId;

    private String packageName;

    private Intent intent;

    private String shortcutId;

    private String shorcutShortLabel;

    private String shorcutLongLabel;

    private String shorcutDisablemessage;

    public long getId() {
        return id;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getResId() {
        return resId;
    }

    public String getShorcutDisablemessage() {
        return shorcutDisablemessage;
    }

    public String getShorcutLongLabel() {
        return shorcutLongLabel;
    }

    public String getShorcutShortLabel() {
        return shorcutShortLabel;
    }

    public String getShortcutId() {
        return shortcutId;
    }

    public String getTitle() {
        return title;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setShorcutDisablemessage(String shorcutDisablemessage) {
        this.shorcutDisablemessage = shorcutDisablemessage;
    }

    public void setShorcutLongLabel(String shorcutLongLabel) {
        this.shorcutLongLabel = shorcutLongLabel;
    }

    public void setShorcutShortLabel(String shorcutShortLabel) {
        this.shorcutShortLabel = shorcutShortLabel;
    }

    public void setShortcutId(String shortcutId) {
        this.shortcutId = shortcutId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This write order is a contract with the Parcel constructor. Swapping two writeString
        // calls would put each value in the other's field on read, and adding a field shifts the
        // type expected at every later slot.
        out.writeString(title);
        out.writeLong(id);
        out.writeInt(resId);
        out.writeString(packageName);
        // The Intent is written as a nested Parcelable along with its class name, so the reading
        // side needs a class loader that can resolve Intent.
        out.writeParcelable(intent, flags);

        out.writeString(shortcutId);
        out.writeString(shorcutShortLabel);
        out.writeString(shorcutLongLabel);
        out.writeString(shorcutDisablemessage);
    }

    /**
     * The Android parcel framework looks up this factory by the exact name CREATOR to rebuild
     * single instances and arrays.
     */
    public static final Creator<ShortcutIconInfo> CREATOR = new Creator<ShortcutIconInfo>() {

        @Override
        public ShortcutIconInfo createFromParcel(Parcel source) {
            return new ShortcutIconInfo(source);
        }

        @Override
        public ShortcutIconInfo[] newArray(int size) {
            return new ShortcutIconInfo[size];
        }

    };

    public ShortcutIconInfo() {
    }

    /**
     * Each read consumes the next slot of the parcel, so the reads follow exactly the order used
     * in writeToParcel.
     */
    private ShortcutIconInfo(Parcel source) {
        title = source.readString();
        id = source.readLong();
        resId = source.readInt();
        packageName = source.readString();
        // Uses the class loader that defined Intent so the nested Parcelable can be instantiated.
        intent = (Intent) source.readParcelable(Intent.class.getClassLoader());

        shortcutId = source.readString();
        shorcutShortLabel = source.readString();
        shorcutLongLabel = source.readString();
        shorcutDisablemessage = source.readString();
    }
}
