/*
 * A process-wide static registry from provider id to provider instance, filled by AbstractProvider
 * constructors and read by EvalEngine.
 */
package com.cyvolio.channel.riskcontrol.evaluator.data.provider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProviderFactory {
	
	private static Map<String, AbstractProvider<?>> providers = new ConcurrentHashMap<String, AbstractProvider<?>>();

	public static void register(String id, AbstractProvider<?> provider){
		// Registering the same id again replaces the earlier provider; a null id or provider makes
		// ConcurrentHashMap throw NullPointerException.
		providers.put(id, provider);
	}
	
	public static AbstractProvider<?> getProvider(String id){
		// Returns null for an unregistered id, which EvalEngine reports as a missing provider.
		return providers.get(id);
	}
}
