// Stand-in for the utility library's ListenerList (not served by Maven Central).
package com.bytedance.common.utility.collection;

import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerList<T> extends CopyOnWriteArrayList<T> {
}
