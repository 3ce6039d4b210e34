/*
 * Runs Bean Validation on an object and collects the constraint messages, either as a set or
 * joined by commas into one string. Duplicate messages collapse into one.
 */
package com.cyvolio.channel.gateway.common.utils;

import java.util.HashSet;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

public class ValidateUtils {
	
	private ValidateUtils() {}
	
	public static Set<String> validate(Object obj){
        Set<String> msgSet = new HashSet<String>();
        // A new validator factory is built on every call.
        ValidatorFactory factory = Validation.buildDefaultValidatorFactory();
        Validator validator = factory.getValidator();
        Set<ConstraintViolation<Object>> violations = validator.validate(obj);
        for(ConstraintViolation<Object> cv : violations){
            msgSet.add(cv.getMessage());
        }
        return msgSet;
    }
	
	public static String validateToString(Object obj){
		Set<String> msgs = validate(obj);
		// Null, not an empty string, means the object had no violations, and the joined messages
		// follow HashSet order, which is not fixed.
		if (msgs.isEmpty()) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
        for (String msg : msgs) {
        	sb.append(msg).append(",");
		}
        return sb.substring(0, sb.length() - 1);
	}

}
