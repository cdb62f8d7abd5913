package com.alvilia.lightscore.config;

// Enumeration indicating which direction the possession arrow points
public enum Direction {
	/**
	 * ArrowView draws a separate dot pattern for each of these two values.
	 */
	Left, Right}
