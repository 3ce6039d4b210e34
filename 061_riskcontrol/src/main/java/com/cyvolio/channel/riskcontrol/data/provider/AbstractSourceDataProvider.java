/*
 * Base provider that registers each instance with SourceDataProviderFactory under getId() at
 * construction, with a no-op updateData.
 */
package com.cyvolio.channel.riskcontrol.data.provider;

public abstract class AbstractSourceDataProvider<T> implements
		SourceDataProvider<T> {

	public AbstractSourceDataProvider() {
		SourceDataProviderFactory.register(getId(), this);
	}

	public abstract String getId();
	
	@Override
	public void updateData() throws Exception {
	}

}
