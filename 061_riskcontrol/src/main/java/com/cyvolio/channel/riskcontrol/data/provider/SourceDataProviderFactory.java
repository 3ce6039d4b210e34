/*
 * One static ConcurrentHashMap shared by every caller maps ids to providers; registering an id
 * again silently replaces the earlier provider.
 */
package com.cyvolio.channel.riskcontrol.data.provider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Source data providers by id (risk_control_task.task_data_provider); they register themselves.
 */
public class SourceDataProviderFactory {

	private static Map<String, SourceDataProvider<?>> providers = new ConcurrentHashMap<String, SourceDataProvider<?>>();

	public static void register(String id, SourceDataProvider<?> provider) {
		providers.put(id, provider);
	}

	public static SourceDataProvider<?> getProvider(String id) {
		// The null guard matters because ConcurrentHashMap.get(null) throws.
		return id == null ? null : providers.get(id);
	}
}
