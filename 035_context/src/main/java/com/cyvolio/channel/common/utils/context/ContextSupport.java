/*
 * Static helpers that store a value, or read one, through a Context built from a class.
 */
package com.cyvolio.channel.common.utils.context;

public abstract class ContextSupport
{
	public static <T> void setContext(T value)
	{
		// Null values are skipped without building a Context.
		if (null == value)
		{
			return;
		}
		// Uses the value's runtime class, so a subclass instance builds its Context from the
		// subclass rather than T.
		Context<T> context = new Context<T>((Class<T>) value.getClass());
		context.setContext(value);
	}

	public static <T> T getContext(Class<T> clazz)
	{
		Context<T> context = new Context<T>(clazz);
		return context.getContext();
	}
}
