package com.cyvolio.common.plugin;

/**
 * A module's step run right after an operator signs in (set the working page, turn users away).
 * run() returns the page to go to, or null for the default; it throws to refuse the sign-in, with
 * the message "code|text".
 */
public interface LoginPluginable {
	String run();
}
