/*
 * Chooses whether AnchoredPopup lines up its bottom or its top with the anchor.
 */
package com.alvilia.lightscore;

public enum PopupDirection {
	Up, Down
}
