/*
 * Verifies a request signature as a Bean Validation constraint. initialize takes the names of the
 * business number, signature and signature type fields, plus a list of fields to skip, from the
 * annotation. isValid reads those fields reflectively, takes the business key from a BizKeyConfig
 * bean and picks a signing utility by signature type. It then checks the given signature against
 * the object's remaining field values and that key. Missing fields, an unknown signature type or
 * any exception make the object invalid.
 */
package com.cyvolio.channel.gateway.common.validate;

import com.cyvolio.channel.gateway.common.annotation.ValidateSign;
import com.cyvolio.channel.gateway.common.util.ApplicationContextProvider;
import com.cyvolio.channel.gateway.common.util.FieldUtil;
import com.cyvolio.channel.gateway.common.util.sign.SignUtilProvider;
import com.cyvolio.predefine.config.biz.BizKeyConfig;

import java.util.Arrays;
import java.util.Map;
import java.util.Optional;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SignValidator implements ConstraintValidator<ValidateSign,Object> {
    private String bizNoField;
    private String signField;
    private String signTypeField;
    private String[] ignoreFields;

    private static final Logger logger= LoggerFactory.getLogger(SignValidator.class);
    @Override
    public void initialize(ValidateSign validateSign) {
        this.bizNoField =validateSign.bizNoFieldName();
        this.signField =validateSign.signFieldName();
        this.signTypeField=validateSign.signTypeFieldName();
        // These names are handed to getSignFieldsValue so those fields stay out of the map that
        // the signature is checked against.
        this.ignoreFields=validateSign.ingnoreFields();
    }


    @Override
    public boolean isValid(Object o, ConstraintValidatorContext constraintValidatorContext) {
        try {
            Optional<Object> bizNoValue = FieldUtil.getFieldValue(o, bizNoField);
            Optional<Object> signValue=FieldUtil.getFieldValue(o,signField);
            Optional<Object> signTypeValue=FieldUtil.getFieldValue(o,signTypeField);

            // All three values must be present; a request lacking any of them fails without a key
            // lookup.
            if (bizNoValue.isPresent()&& signTypeValue.isPresent() && signValue.isPresent() ){
                String bizNo_=(String)bizNoValue.get();
                String sign_=(String)signValue.get();
                String signType_ =(String)signTypeValue.get();
                logger.info("checking sign bizNo#{},inputSign#{},signType#{}",bizNo_,sign_,signType_);
                BizKeyConfig bizKeyConfig=ApplicationContextProvider.getContext().getBean(BizKeyConfig.class);

                // The key is looked up per business number and cast to String, so a non-String
                // value throws and ends in the catch below.
                String key=(String)bizKeyConfig.getKey(bizNo_).val();
                // An unknown signature type gives an empty Optional and therefore false; the field
                // map is only built once a signing utility is found.
                return SignUtilProvider.getSignUtil(signType_).map(signUtil -> {
                    Map<String,String> fields= FieldUtil.getSignFieldsValue(o, Arrays.asList(ignoreFields));
                    return signUtil.checkSign(sign_,fields,key);
                }).orElse(false);
            }else {
                return false;
            }
        } catch (Exception e) {
            // Any failure, including a failed cast or lookup, is logged and reported as an invalid
            // signature.
            logger.error("",e);
            return false;
        }
    }
}
