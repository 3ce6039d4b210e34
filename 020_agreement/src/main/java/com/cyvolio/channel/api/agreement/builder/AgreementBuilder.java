/*
 * Declares an empty Spring component with no fields or methods.
 */
package com.cyvolio.channel.api.agreement.builder;

import org.springframework.stereotype.Component;

@Component
public class AgreementBuilder {
	
}
