/*
 * Client-side stub for a plugin package manager that lives behind a Transactable. Every method
 * follows one pattern: obtain a request and a reply Parcel, write the arguments in a fixed order,
 * call transact with an integer operation code, call readException on the reply, then unpack the
 * result. The receiving side tells operations apart by the code and reads arguments positionally,
 * so the code, the order of writes and the order of reads must all stay in step with it. The
 * wrapped transactable is the only state; calls share nothing else.
 */
package com.bytedance.frameworks.plugin.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.frameworks.plugin.core.Transactable;
import com.bytedance.frameworks.plugin.dependency.BaseAttribute;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class PluginPackageManagerProxy implements PluginPackageManager {
	
	/**
	 * Channel that every method sends through. It is assigned once by the constructor with no null
	 * check, so a null binder fails only on the first call, with a NullPointerException.
	 */
	private Transactable binder;
	
	public PluginPackageManagerProxy(Transactable binder) {
		this.binder = binder;
	}

	@Override
	public ActivityInfo getActivityInfo(ComponentName className, int flags) {
		// Request layout for code 4 is the ComponentName as a Parcelable written with flags 0,
		// then the int flags. Lookups for services (5) and receivers (3) use the same layout.
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		_data.writeParcelable(className, 0);
		_data.writeInt(flags);
		binder.transact(4, _data, _reply);
		// readException rethrows any exception the remote side recorded at the head of the reply.
		// It has to run before the payload is read, because otherwise the exception header would
		// be taken for the result.
		_reply.readException();
		// A null class loader is enough here because ActivityInfo is a framework type. The
		// attribute reads further down pass this class's loader instead.
		return (android.content.pm.ActivityInfo) _reply.readParcelable(null);
	}

	@Override
	public ServiceInfo getServiceInfo(ComponentName className, int flags) {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		_data.writeParcelable(className, 0);
		_data.writeInt(flags);
		binder.transact(5, _data, _reply);
		_reply.readException();
		return (android.content.pm.ServiceInfo) _reply.readParcelable(null);
	}

	@Override
	public ActivityInfo getReceiverInfo(ComponentName className, int flags) {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		_data.writeParcelable(className, 0);
		_data.writeInt(flags);
		// Receivers are described by ActivityInfo, so the result is cast the same way as
		// getActivityInfo; only the code differs.
		binder.transact(3, _data, _reply);
		_reply.readException();
		return (android.content.pm.ActivityInfo) _reply.readParcelable(null);
	}

    @Override
    public PackageInfo getPackageInfo2(String packageName, int flags) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        // For code 1 the package name goes as a String, then the flags. This is the same layout
        // getApplicationInfo2 sends under code 14.
        _data.writeString(packageName);
        _data.writeInt(flags);
        binder.transact(1, _data, _reply);
        _reply.readException();
        return (android.content.pm.PackageInfo) _reply.readParcelable(null);
    }

    @Override
    public ResolveInfo resolveService(Intent intent, String resolvedType, int flags) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        // The layout is Intent, resolvedType, flags. writeString accepts null, so a null
        // resolvedType is carried through rather than rejected.
        _data.writeParcelable(intent, 0);
        _data.writeString(resolvedType);
        _data.writeInt(flags);
        binder.transact(7, _data, _reply);
        _reply.readException();
        return (android.content.pm.ResolveInfo) _reply.readParcelable(null);
    }

    @Override
	public boolean hasPlugin(String packageName) {
		Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        _data.writeString(packageName);
        binder.transact(2, _data, _reply);
        _reply.readException();
        int _result = _reply.readInt();
        // Only a reply of exactly 1 counts as true; 0, -1 or any other value gives false. The same
        // rule applies in isPluginRunning, isPluginActive, isPluginLoaded and isReady.
        return _result == 1;
	}

	@Override
	public int getPluginVersion(String packageName) {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		_data.writeString(packageName);
		binder.transact(19, _data, _reply);
		_reply.readException();
		// The int is returned as received, with no mapping of sentinel values.
		return _reply.readInt();
	}

	@Override
	public List<BaseAttribute> getAllPluginBaseAttribute() {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		binder.transact(27, _data, _reply);
		_reply.readException();
		// This class's loader is passed so that BaseAttribute entries, which are not framework
		// classes, can be recreated from the reply.
		android.os.Parcelable[] e = _reply.readParcelableArray(PluginPackageManagerProxy.class.getClassLoader());
		List<BaseAttribute> result = new ArrayList<BaseAttribute>();
		// A null or empty array gives an empty, mutable ArrayList. Otherwise each element is cast
		// in order, so a reply of three attributes becomes a three-element list in the same order,
		// and a non-BaseAttribute element throws ClassCastException.
		if (e != null && e.length > 0) {
			for(Parcelable attr: e) {
				result.add((BaseAttribute)attr);
			}
		}
		return result;
	}

	@Override
	public List<String> getExistedPluginPackageNames() {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		binder.transact(25, _data, _reply);
		_reply.readException();
		// createStringArray returns null when the sender wrote a null array.
		String[] result = _reply.createStringArray();
		if(result != null && result.length > 0) {
			// Arrays.asList returns a fixed-size list backed by the array, and the empty case
			// returns an immutable list. Callers therefore cannot add to either result.
			return Arrays.asList(result);
		}
		return Collections.emptyList();
	}

	@Override
	public List<String> getInstalledPackageNames() {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		binder.transact(20, _data, _reply);
		_reply.readException();
		String[] result = _reply.createStringArray();
		if(result != null && result.length > 0) {
			return Arrays.asList(result);
		}
		return Collections.emptyList();
	}
	
	@Override
	public String getKingPluginPackageName() {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		binder.transact(29, _data, _reply);
		_reply.readException();
		// The name is read as sent and may be null.
		return _reply.readString();
	}

	@Override
	public void stopPlugin(String packageName) {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		_data.writeString(packageName);
		binder.transact(24, _data, _reply);
		// Even with no return value, readException still runs so that a failure on the far side
		// surfaces here as an exception.
		_reply.readException();
	}

	@Override
	public boolean isPluginRunning(String packageName) {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		_data.writeString(packageName);
		binder.transact(17, _data, _reply);
		_reply.readException();
		int result = _reply.readInt();
		return result == 1;
	}

	@Override
	public List<ResolveInfo> queryIntentActivities(Intent intent, String resolvedType, int flags) {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		_data.writeParcelable(intent, 0);
		_data.writeString(resolvedType);
		_data.writeInt(flags);
		// Codes for the intent queries are activities 9, services 11, providers 12 and receivers
		// 8. They do not follow the method order, so match by method, not by position.
		binder.transact(9, _data, _reply);
		_reply.readException();
        android.os.Parcelable[] e = _reply.readParcelableArray(null);
        List<ResolveInfo> result = new ArrayList<ResolveInfo>();
        // As with the attribute list, a null or empty array becomes an empty ArrayList. Each
        // element is cast to ResolveInfo.
        if(e != null && e.length > 0) {
            for(Parcelable item : e) {
                result.add((ResolveInfo)item);
            }
        }
        return result;
	}

    @Override
	public List<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        _data.writeParcelable(intent, 0);
        _data.writeString(resolvedType);
        _data.writeInt(flags);
        binder.transact(11, _data, _reply);
        _reply.readException();
        android.os.Parcelable[] e = _reply.readParcelableArray(null);
        List<ResolveInfo> result = new ArrayList<ResolveInfo>();
        if(e != null && e.length > 0) {
            for(Parcelable item : e) {
                result.add((ResolveInfo)item);
            }
        }
        return result;
	}

    @Override
	public List<ResolveInfo> queryIntentProviders(Intent intent, String resolvedType, int flags) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        _data.writeParcelable(intent, 0);
        _data.writeString(resolvedType);
        _data.writeInt(flags);
        binder.transact(12, _data, _reply);
        _reply.readException();
        android.os.Parcelable[] e = _reply.readParcelableArray(null);
        List<ResolveInfo> result = new ArrayList<ResolveInfo>();
        if(e != null && e.length > 0) {
            for(Parcelable item : e) {
                result.add((ResolveInfo)item);
            }
        }
        return result;
	}

    @Override
	public List<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        _data.writeParcelable(intent, 0);
        _data.writeString(resolvedType);
        _data.writeInt(flags);
        binder.transact(8, _data, _reply);
        _reply.readException();
        android.os.Parcelable[] e = _reply.readParcelableArray(null);
        List<ResolveInfo> result = new ArrayList<ResolveInfo>();
        if(e != null && e.length > 0) {
            for(Parcelable item : e) {
                result.add((ResolveInfo)item);
            }
        }
        return result;
	}

	@Override
	public ProviderInfo getProviderInfoByComponent(ComponentName component, int flags) {
		Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        // This looks a provider up by ComponentName under code 6. getProviderInfo instead sends a
        // plain String name under code 13.
        _data.writeParcelable(component, 0);
        _data.writeInt(flags);
        binder.transact(6, _data, _reply);
        _reply.readException();
        return (android.content.pm.ProviderInfo) _reply.readParcelable(null);
	}

	@Override
	public boolean isPluginActive(String packageName) {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		_data.writeString(packageName);
		binder.transact(31, _data, _reply);
		_reply.readException();
		int result = _reply.readInt();
		return result == 1;
	}

    @Override
	public ResolveInfo resolveActivity(Intent intent, String resolvedType, int flags) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        _data.writeParcelable(intent, 0);
        _data.writeString(resolvedType);
        _data.writeInt(flags);
        binder.transact(10, _data, _reply);
        _reply.readException();
        return (android.content.pm.ResolveInfo) _reply.readParcelable(null);
	}

    /**
     * Same request shape as getPackageInfo2, but it is sent as code 14 and the reply is read as
     * ApplicationInfo.
     */
    @Override
    public ApplicationInfo getApplicationInfo2(String packageName, int flags) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        _data.writeString(packageName);
        _data.writeInt(flags);
        binder.transact(14, _data, _reply);
        _reply.readException();
        return (android.content.pm.ApplicationInfo) _reply.readParcelable(null);
    }

    @Override
	public int getPackageUidForUser(String packageName, int userId) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        _data.writeString(packageName);
        // The second int here is a user id, not flags. The boolean-taking getPackageUid uses code
        // 15 with an extra int.
        _data.writeInt(userId);
        binder.transact(16, _data, _reply);
        _reply.readException();
        return _reply.readInt();
    }

    @Override
    public ProviderInfo getProviderInfo(String name, int flags) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        _data.writeString(name);
        _data.writeInt(flags);
        binder.transact(13, _data, _reply);
        _reply.readException();
        return (android.content.pm.ProviderInfo) _reply.readParcelable(null);
    }

	@Override
	public BaseAttribute getPluginAttribute(String packageName) {
		Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        _data.writeString(packageName);
        binder.transact(26, _data, _reply);
        _reply.readException();
        // This class's loader is needed to recreate a BaseAttribute. A null reply entry is
        // returned as null after the cast.
        Parcelable _result = _reply.readParcelable(PluginPackageManagerProxy.class.getClassLoader());
        return (BaseAttribute) _result;
	}

	@Override
	public int getPackageUid(String packageName, boolean includeUninstalled, int userId) {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        _data.writeString(packageName);
        // The boolean is encoded as 1 or 0 and written between the name and the user id. The
        // receiving side must read it in that position.
        _data.writeInt((includeUninstalled ? 1 : 0));
        _data.writeInt(userId);
        binder.transact(15, _data, _reply);
        _reply.readException();
        return _reply.readInt();
	}
	
	@Override
	public boolean isPluginLoaded(String packageName) {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		_data.writeString(packageName);
		binder.transact(21, _data, _reply);
		_reply.readException();
		int _result = _reply.readInt();
		return _result == 1;
	}

	@Override
	public String getPluginPackageName(String activityName) {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		_data.writeString(activityName);
		// The activity name is sent and a package name String, possibly null, is read back.
		binder.transact(30, _data, _reply);
		_reply.readException();
		return _reply.readString();
	}

	@Override
	public boolean isReady() {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		// No arguments are written, but the empty request parcel is still sent.
		binder.transact(22, _data, _reply);
		_reply.readException();
		int _result = _reply.readInt();
		return _result == 1;
	}

	@Override
	public List<ProviderInfo> queryContentProviders(String processName,String authorities,int flags) {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		// Process name first, then authorities, then flags. Either string may be null because
		// writeString accepts null.
		_data.writeString(processName);
		_data.writeString(authorities);
		_data.writeInt(flags);
		binder.transact(18, _data, _reply);
		_reply.readException();
		android.os.Parcelable[] e = _reply.readParcelableArray(null);
		List<ProviderInfo> result = new ArrayList<ProviderInfo>();
        // A null or empty array yields an empty ArrayList. Otherwise each element is cast to
        // ProviderInfo in order.
        if(e != null && e.length > 0) {
            for(Parcelable item : e) {
                result.add((ProviderInfo)item);
            }
        }
        return result;
	}

	@Override
	public void clearCache() {
		Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        // Code 23 carries no arguments and returns nothing; only a remote exception can come back.
        binder.transact(23, _data, _reply);
        _reply.readException();
	}

	@Override
	public void removePlugin(String path) {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		// The argument is a path, sent as a String under code 28, not a package name like the
		// other plugin calls.
		data.writeString(path);
		binder.transact(28, data, reply);
		reply.readException();
	}
}
