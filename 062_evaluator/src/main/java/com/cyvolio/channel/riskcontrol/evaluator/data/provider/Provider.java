/*
 * A named data source that produces one value for an evaluation context; its id is the key that
 * rules reference.
 */
package com.cyvolio.channel.riskcontrol.evaluator.data.provider;

import com.cyvolio.channel.riskcontrol.evaluator.context.EvalContext;

public interface Provider<T> {
	
	public String getId();
	
	public T getData(EvalContext context) throws Exception;
}
