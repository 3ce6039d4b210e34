/*
 * Checks that an object's business number and pay type map to a configured account list, as a Bean
 * Validation constraint, and fills in a default account when the object carries none. initialize
 * copies four field names from the annotation, and isValid reads those fields reflectively through
 * FieldUtil. isValid takes the account list from a PayAccountConfig bean in the application
 * context. It then either confirms that a supplied account is in that list or writes the first
 * listed account back into the object. Any exception is logged and treated as invalid.
 */
package com.cyvolio.channel.gateway.common.validate;

import com.cyvolio.channel.config.core.ListKV;
import com.cyvolio.channel.gateway.common.annotation.ValidateBizNo;
import com.cyvolio.channel.gateway.common.util.ApplicationContextProvider;
import com.cyvolio.channel.gateway.common.util.FieldUtil;
import com.cyvolio.predefine.config.account.PayAccountConfig;

import java.util.Optional;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BizNoValidator implements ConstraintValidator<ValidateBizNo,Object>{

    private String bizNo;
    private String payTypeField;
    private String accountField;
    private String realPayTypeField;

    private static final Logger logger = LoggerFactory.getLogger(BizNoValidator.class);

    @Override
    public void initialize(ValidateBizNo validateBizNo) {
        this.bizNo=validateBizNo.bizNoFieldName();
        this.accountField=validateBizNo.accountFieldName();
        this.payTypeField=validateBizNo.payTypeFieldName();
        this.realPayTypeField=validateBizNo.realPayTypeFieldName();
    }

    @Override
    public boolean isValid(Object o, ConstraintValidatorContext constraintValidatorContext) {
        try {
            Optional<Object> bizNoValue = FieldUtil.getFieldValue(o,bizNo);
            Optional<Object> payTypeValue=FieldUtil.getFieldValue(o,payTypeField);
            Optional<Object> realPayTypeValue = FieldUtil.getFieldValue(o,realPayTypeField);
            Optional<Object> accountValue=FieldUtil.getFieldValue(o,accountField);
           // Validation needs the business number and at least one of the two pay type fields,
           // otherwise the object is rejected outright.
           if (bizNoValue.isPresent() && (payTypeValue.isPresent() || realPayTypeValue.isPresent())){
                String bizNo_=(String) bizNoValue.get();
                String payType_=null;
                // When both pay type fields are present the real pay type wins, so the plain pay
                // type is only a fallback.
                if (realPayTypeValue.isPresent()){
                    payType_=(String)realPayTypeValue.get();
                }else {
                    payType_=(String)payTypeValue.get();
                }
                logger.info("validating bizNo#{} with payType#{}",bizNo_,payType_);

                PayAccountConfig payAccountConfig = ApplicationContextProvider.getContext().getBean(PayAccountConfig.class);
                ListKV<String> accounts = payAccountConfig.getAccountList(bizNo_,payType_);
                // An empty list means no account is configured for this business number and pay
                // type; returning here also keeps get(0) below from failing.
                if(accounts.val().isEmpty()){
                    return false;
                }
                if(accountValue.isPresent()){
                   logger.info("will use account#{}",accountValue.get());
                   // A supplied account is only checked for membership in the configured list and
                   // is never overwritten.
                   return accounts.val().contains(accountValue.get());
                }
                logger.info("will use account#{}",accounts.val().get(0));
                // With no account supplied, validation mutates the validated object by writing the
                // first configured account into its account field.
                FieldUtil.setFieldValue(o,accountField,accounts.val().get(0));
                return true;
            }else {
                return false;
            }

        } catch (Exception e) {
            logger.error("",e);
        }
        return false;
    }
}
