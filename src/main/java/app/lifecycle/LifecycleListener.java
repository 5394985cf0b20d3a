/*
 * Contract for an object that receives a host's lifecycle and activity-result events and is bound
 * to a view of type V through attach.
 */
package app.lifecycle;

import android.content.Intent;
import android.os.Bundle;

public interface LifecycleListener<V extends BinderInterface> {
	void initialize();

	void attach(V view);

	void onCreate(Bundle saveInstanceState);

	void onRestoreState(Bundle inState, Bundle outState);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onDestroy();

	void onPause();

	void onResume();

	void onStart();

	void onStop();
}
