package com.cyvolio.channel.common.utils.context;

import java.util.HashMap;
import java.util.Map;

/**
 * The current thread's value of one type: each thread keeps one value per class.
 */
public class Context<T>
{
	private static final ThreadLocal<Map<Class<?>, Object>> VALUES = ThreadLocal.withInitial(HashMap::new);

	private final Class<T> clazz;

	public Context(Class<T> clazz)
	{
		this.clazz = clazz;
	}

	public void setContext(T value)
	{
		VALUES.get().put(clazz, value);
	}

	public T getContext()
	{
		return clazz.cast(VALUES.get().get(clazz));
	}
}
