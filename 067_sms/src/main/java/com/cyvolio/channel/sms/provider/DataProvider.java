/*
 * Contract for handing out batches of items by provider index or id.
 */
package com.cyvolio.channel.sms.provider;

import java.util.List;

public interface DataProvider<T> {

	List<T> provideData(int providerIndex, boolean block);

	List<T> provideData(int providerId);

	boolean hasMoreData();
}
