/*
 * Runs Bean Validation constraints on an object and returns the violation messages, either as a
 * set or as one comma-joined string.
 */
package com.cyvolio.channel.alarmcenter.common.util;

import java.util.HashSet;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

public class ValidateUtils {

    private ValidateUtils() {
    }

    public static Set<String> validate(Object obj) {
        // Messages go into a set, so two violations with the same message text appear once.
        Set<String> msgSet = new HashSet<String>();
        ValidatorFactory factory = Validation.buildDefaultValidatorFactory();
        Validator validator = factory.getValidator();
        Set<ConstraintViolation<Object>> validate = validator.validate(obj);
        for (ConstraintViolation<Object> cv : validate) {
            msgSet.add(cv.getMessage());
        }
        return msgSet;
    }

    public static String validateToString(Object obj) {
        Set<String> msgs = validate(obj);
        if (msgs.isEmpty()) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            for (String msg : msgs) {
                sb.append(msg).append(",");
            }
            // Drops the trailing comma, so messages a and b become "a,b", in set iteration order.
            return sb.substring(0, sb.length() - 1);
        }
    }
}
