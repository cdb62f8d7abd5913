/*
 * Receives the text a user confirmed in the team name dialog.
 */
package com.alvilia.lightscore.ui;

public interface NameCallback {
	void onNameEntered(String name);
}
