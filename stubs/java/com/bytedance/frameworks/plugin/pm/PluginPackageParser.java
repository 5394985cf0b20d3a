// Stand-in for the plugin framework's package parser (not served; the framework drives the platform's hidden
// PackageParser): reads a plugin APK's manifest through PackageManager.getPackageArchiveInfo. That gives no intent
// filters, so components come without filters and are found by component name.
package com.bytedance.frameworks.plugin.pm;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.bytedance.frameworks.plugin.PluginApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PluginPackageParser {
    private static final int PARSE_FLAGS = PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS
            | PackageManager.GET_SERVICES | PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA;
    private static final PluginPackageParser INSTANCE = new PluginPackageParser();

    public static PluginPackageParser getInstance() {
        return INSTANCE;
    }

    // Null when the file is no readable APK.
    public ParsedPackage parsePackage(File apk, int flags) {
        PackageInfo info = PluginApplication.getAppContext().getPackageManager().getPackageArchiveInfo(apk.getPath(), PARSE_FLAGS | flags);
        if (info == null) {
            return null;
        }
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
        ParsedPackage parsed = new ParsedPackage(info);
        if (info.activities != null) {
            for (ActivityInfo activity : info.activities) {
                parsed.activities.add(new ActivityComponent(parsed, activity));
            }
        }
        if (info.receivers != null) {
            for (ActivityInfo receiver : info.receivers) {
                parsed.receivers.add(new ActivityComponent(parsed, receiver));
            }
        }
        if (info.services != null) {
            for (ServiceInfo service : info.services) {
                parsed.services.add(new ServiceComponent(parsed, service));
            }
        }
        if (info.providers != null) {
            for (ProviderInfo provider : info.providers) {
                parsed.providers.add(new ProviderComponent(parsed, provider));
            }
        }
        return parsed;
    }

    public static PackageInfo generatePackageInfo(ParsedPackage parsed, int flags) {
        return parsed.info;
    }

    public static ApplicationInfo generateApplicationInfo(ParsedPackage parsed, int flags) {
        return new ApplicationInfo(parsed.info.applicationInfo);
    }

    public static ActivityInfo generateActivityInfo(ActivityComponent component, int flags) {
        return new ActivityInfo(component.info);
    }

    public static ServiceInfo generateServiceInfo(ServiceComponent component, int flags) {
        return new ServiceInfo(component.info);
    }

    public static ProviderInfo generateProviderInfo(ProviderComponent component, int flags) {
        return new ProviderInfo(component.info);
    }

    public static class ParsedPackage {
        final PackageInfo info;
        public final String packageName;
        public final String runtimePackageName;
        public final Bundle metaData;
        public boolean active;
        public final List<ActivityComponent> activities = new ArrayList<>();
        public final List<ActivityComponent> receivers = new ArrayList<>();
        public final List<ServiceComponent> services = new ArrayList<>();
        public final List<ProviderComponent> providers = new ArrayList<>();

        ParsedPackage(PackageInfo info) {
            this.info = info;
            this.packageName = info.packageName;
            this.runtimePackageName = info.packageName;
            this.metaData = info.applicationInfo.metaData;
        }
    }

    public static class Component<I extends ComponentInfo, F extends IntentFilter> {
        public final ParsedPackage owner;
        public final I info;
        public final List<F> intents = new ArrayList<>();

        Component(ParsedPackage owner, I info) {
            this.owner = owner;
            this.info = info;
        }
    }

    public static class ActivityComponent extends Component<ActivityInfo, ActivityIntentInfo> {
        ActivityComponent(ParsedPackage owner, ActivityInfo info) {
            super(owner, info);
        }
    }

    public static class ServiceComponent extends Component<ServiceInfo, ServiceIntentInfo> {
        ServiceComponent(ParsedPackage owner, ServiceInfo info) {
            super(owner, info);
        }
    }

    public static class ProviderComponent extends Component<ProviderInfo, ProviderIntentInfo> {
        ProviderComponent(ParsedPackage owner, ProviderInfo info) {
            super(owner, info);
        }
    }

    public static class ActivityIntentInfo extends IntentFilter {
        public final ActivityComponent activity;

        ActivityIntentInfo(ActivityComponent activity) {
            this.activity = activity;
        }
    }

    public static class ServiceIntentInfo extends IntentFilter {
        public final ServiceComponent service;

        ServiceIntentInfo(ServiceComponent service) {
            this.service = service;
        }
    }

    public static class ProviderIntentInfo extends IntentFilter {
        public final ProviderComponent provider;

        ProviderIntentInfo(ProviderComponent provider) {
            this.provider = provider;
        }
    }
}
