/*
 * Callback that receives the exception when an HTTP request fails; usable as a lambda.
 */
package com.cyvolio.channel.common.http.object;

public interface FailOpt {

	void onFail(Exception e);
}
