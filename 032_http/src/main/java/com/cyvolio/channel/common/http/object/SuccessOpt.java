/*
 * Success callback whose type parameter limits the response to a ResponseObject subtype.
 */
package com.cyvolio.channel.common.http.object;

public interface SuccessOpt<T extends ResponseObject> {

	void onSuccess(T response);
}
