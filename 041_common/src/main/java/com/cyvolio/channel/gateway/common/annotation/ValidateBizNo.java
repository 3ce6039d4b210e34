/*
 * Declares a Bean Validation constraint for classes or methods, checked by BizNoValidator; its
 * string attributes carry field names and the failure message to that validator, which receives
 * the annotation at initialization.
 */
package com.cyvolio.channel.gateway.common.annotation;

import com.cyvolio.channel.gateway.common.validate.BizNoValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * RUNTIME retention is what lets the validation provider find this constraint by reflection.
 */
@Documented
@Target({ ElementType.METHOD,ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = { BizNoValidator.class } )
public @interface ValidateBizNo {

	String bizNoFieldName() default "bizNo"; 
	
	String payTypeFieldName() default "payType";
	
	String realPayTypeFieldName() default "realPayType";
	
	String accountFieldName() default "account";
	
	// Shown when validation fails; groups and payload are members every Bean Validation constraint
	// must declare, and empty groups means the Default group.
	String message() default "invalid bizNo";
	
	Class<?>[] groups() default {};
	
	@SuppressWarnings("rawtypes")
	Class<? extends Payload>[] payload() default {};
}
