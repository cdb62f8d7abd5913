/*
 * A direction value that offers None alongside Up and Down.
 */
package com.alvilia.lightscore;

public enum SlideDirection {
	None, Up, Down
}
