/*
 * Building any subclass registers it in ProviderFactory under its getId() value.
 */
package com.cyvolio.channel.riskcontrol.evaluator.data.provider;

public abstract class AbstractProvider<T> implements Provider<T>{

	protected AbstractProvider(){
		ProviderFactory.register(getId(), this);
	}
	
}
