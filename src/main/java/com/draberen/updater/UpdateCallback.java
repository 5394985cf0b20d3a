/*
 * A callback for an update operation, with one success notification and one failure notification,
 * neither taking arguments.
 */
package com.draberen.updater;

public interface UpdateCallback {

	void onSuccess();
	void onFailure();
	
}
