// Stand-in for the utility library's ListenerContainer (not served by Maven Central): iterating a snapshot lets a listener remove itself.
package com.bytedance.common.utility.collection;

import java.util.concurrent.CopyOnWriteArraySet;

public class ListenerContainer<T> extends CopyOnWriteArraySet<T> {
}
