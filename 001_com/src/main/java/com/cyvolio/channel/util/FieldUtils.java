/*
 * Reflection helpers that write values into fields, either a long directly or text parsed by the
 * JavaBeans PropertyEditor for the field's type. They also sort types into primitive-like,
 * floating and integral groups.
 */
package com.cyvolio.channel.util;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FieldUtils {


	private static Logger logger = LoggerFactory.getLogger(FieldUtils.class);
	
	/**
	 * Unboxes l into the field; an access failure is logged and rethrown as a RuntimeException.
	 */
	public static void writeLong(Field field ,Object o,Long l){
		try {
			field.setAccessible(true); 
			field.setLong(o, l);
		} catch (IllegalAccessException e) {
			logger.warn("",e);
			throw new RuntimeException("write value fail");
		}

	}
	
	/**
	 * The editor found for the field's type parses textValue, turning "42" into 42 for an int
	 * field, and the parsed value is then set into the field.
	 */
	public static void write(Field f ,Object o ,String textValue){
		try {
			f.setAccessible(true); 
			PropertyEditor editor = PropertyEditorManager.findEditor(f.getType());
			editor.setAsText(textValue);
			f.set(o, editor.getValue());
		} catch (IllegalAccessException e) {
			logger.warn("",e);
			throw new RuntimeException("write value fail");
		}
		
		
	}


	/**
	 * Wrapper classes plus String and Void, which isPrimitive treats like primitives.
	 */
	private final static Set<Class> set ;
	static {
		Set<Class> wrapper= new HashSet<Class>();
		wrapper.add(Boolean.class);
		wrapper.add(Character.class);
		wrapper.add(Byte.class);
		wrapper.add(Short.class);
		wrapper.add(Integer.class);
		wrapper.add(Long.class);
		wrapper.add(Float.class);
		wrapper.add(Double.class);
		wrapper.add(Void.class);
		wrapper.add(String.class);
		set = Collections.unmodifiableSet(wrapper);
	}

	public static boolean isPrimitive(Class c){
        return c.isPrimitive()|| set.contains(c);

    }

    public static boolean isPrimitive(Field f){
        return isPrimitive(f.getType());

    }

    public static boolean canUseAsDouble(Class type){
        if(type.isPrimitive()){
          return   type.getName().equals("double") ||type.getName().equals("float");
        }else{
            return type== Double.class||type== Float.class;
        }


    }

    /**
     * For primitives, every type except double and float passes. For other classes, only the
     * members of set other than String, Double and Float pass, so Long.class gives true and
     * Double.class gives false.
     */
    public static boolean canUseAsInt(Class type){
        if(type.isPrimitive()){
            return  !(type.getName().equals("double") ||type.getName().equals("float"));
        }else{
            return type!= String.class&&!canUseAsDouble(type) && isPrimitive(type);

        }


    }

}
