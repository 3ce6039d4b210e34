/*
 * Declares a Bean Validation constraint for classes or methods, checked by SignValidator, naming
 * the sign, signType and bizNo fields plus the field names listed in ingnoreFields.
 */
package com.cyvolio.channel.gateway.common.annotation;

import com.cyvolio.channel.gateway.common.validate.SignValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

@Documented
@Target({ ElementType.METHOD, ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = { SignValidator.class } )
public @interface ValidateSign {

	String signFieldName() default "sign";
	
	String signTypeFieldName() default "signType";
	
	String bizNoFieldName() default "bizNo";
	
	// Setting this replaces the whole default list of four names, so any of them still wanted must
	// be repeated.
	String[] ingnoreFields() default { "sign" ,"signType" ,"clientIp","productId"};
	
	String message() default "invalidate sign";
	
	Class<?>[] groups() default {};
	
	@SuppressWarnings("rawtypes")
	Class<? extends Payload>[] payload() default {};
}
