/*
 * Evaluates one Velocity template rule for an order. It collects the top-level names used in
 * ${...} references, fetches each name's value from the matching registered provider, and renders
 * the template with those values. The rendered text has the form "result||code||message" and is
 * mapped to an EvalResult. ProviderFactory must already be filled by the provider beans'
 * constructors. Exceptions from providers or rendering become ERROR_02, and an IGNORE outcome
 * returns null instead of a result.
 */
package com.cyvolio.channel.riskcontrol.evaluator.eval;

import com.cyvolio.channel.riskcontrol.evaluator.constants.DataProviderId;
import com.cyvolio.channel.riskcontrol.evaluator.constants.EvaluationCode;
import com.cyvolio.channel.riskcontrol.evaluator.context.EvalContext;
import com.cyvolio.channel.riskcontrol.evaluator.data.provider.Provider;
import com.cyvolio.channel.riskcontrol.evaluator.data.provider.ProviderFactory;
import com.cyvolio.channel.riskcontrol.evaluator.result.EvalResult;
import com.cyvolio.channel.riskevaluator.service.EvaluatorService;

import java.io.StringWriter;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class EvalEngine implements EvaluatorService {

    private static final String LOG_TAG = "EvalEngine";

    private static final String SUCCESS = "SUCCESS";

    private static final String FAIL = "FAIL";

    private static final String IGNORE = "IGNORE";

    /**
     * String.split takes a regex, so each pipe is escaped to match the literal two-character
     * separator "||".
     */
    public static final String RESULT_SEPERATOR = "\\|\\|";

    /**
     * This one engine instance is shared by every eval call on the bean.
     */
    private VelocityEngine ve = new VelocityEngine();

    private static final Logger logger = LoggerFactory.getLogger(EvalEngine.class);

    public EvalResult eval(EvalContext context) {

        logger.info("EvalContext context id:{}", context.getId());

        VelocityContext velocityContext = new VelocityContext();
        String rule = context.getRule();

        // The set removes duplicate keys, so each provider is called once per evaluation however
        // often the rule uses it.
        Set<String> keys = analyzeRule(rule);
        StringWriter output = new StringWriter();

        try {

            for (String key : keys) {
                Provider<?> provider = ProviderFactory.getProvider(key);
                if (provider == null) {
                    logger.error("Cant find data provider for id:" + key);
                    // A missing provider stops the evaluation before any rendering and returns an
                    // empty code.
                    return new EvalResult(false, false, "", "Cant find data provider for id:" + key);
                }
                Object resultData = provider.getData(context);
                if (logger.isDebugEnabled()) {
                    logger.debug("resultData:{}", resultData);
                }

                /**
                 * 调用第三方接口异常返回null
                 */
                if (null == resultData && key.startsWith("queryResponse_")) {
                    // A null third-party response ends evaluation with ERROR_05, and later keys in
                    // the set are not fetched.
                    logger.info("id {} third query method return null", context.getId());
                    return new EvalResult(false, false, EvaluationCode.ERROR_05.getCode(), EvaluationCode.ERROR_05
                            .getMessage());
                }

                /**
                 * 无成功订单
                 */
                if (null == resultData && DataProviderId.PAY_ORDER_OK.getValue().equals(key)) {
                    // Only the PAY_ORDER_OK key gets this null check; null values from other
                    // non-query providers go into the context.
                    logger.info("PayOrderOk id{} is null", context.getId());
                    return new EvalResult(false, false, EvaluationCode.ERROR_06.getCode(), EvaluationCode.ERROR_06
                            .getMessage());
                }

                // The key becomes the Velocity variable name, so ${key.field} in the rule resolves
                // against this value.
                velocityContext.put(key, resultData);
            }

            ve.evaluate(velocityContext, output, LOG_TAG, rule);

            // Example: output "SUCCESS||S00||done" splits into ["SUCCESS","S00","done"]. Output
            // "FAIL||" yields just ["FAIL"] because split drops trailing empty strings, so code
            // and msg stay "".
            String result = output.toString().trim();
            // 数据格式 result||code||message
            String[] resultAndCodeAndMsg = result.split(RESULT_SEPERATOR);

            // Empty output still splits to one element [""], so index 0 is always present.
            String evalResult = resultAndCodeAndMsg[0].trim(); // 结果
            String code = "";
            String msg = "";
            if (resultAndCodeAndMsg.length > 1) {
                code = resultAndCodeAndMsg[1].trim(); // 结果码
            }
            if (resultAndCodeAndMsg.length > 2) {
                msg = resultAndCodeAndMsg[2].trim(); // 结果信息
            }
            logger.info("result:{};evalResult:{}", result, evalResult);
            
            if (SUCCESS.equals(evalResult)) { // 成功
                return new EvalResult(true, true, code, msg);
            }

            if (FAIL.equals(evalResult)) { // 失败
                return new EvalResult(true, false, code, msg);
            }
            if (IGNORE.equals(evalResult)) { // 忽略
                logger.info("ignore orderId:{},result:{}", context.getId(), result);
                // Callers must expect null here, as no EvalResult is built for ignored orders.
                return null;
            }

            // Any other first field, such as a blank or misspelled result word, lands here with
            // the parsed code and message.
            return new EvalResult(false, false, code, msg);

        } catch (Exception e) {
            logger.error("EvalEngine eval error:", e);
            // The exception text is appended after ";" so the cause shows in the result message.
            return new EvalResult(false, false, EvaluationCode.ERROR_02.getCode(), EvaluationCode.ERROR_02
                    .getMessage() + ";" + e.getMessage());
        } finally {
            try {
                output.close();
            } catch (Exception e) {
                logger.error("", e);
            }
        }

    }

    /**
     * Group 1 lazily captures the name up to the first "." or "}", and any dotted path after it is
     * matched and dropped; a $name reference without braces is not matched.
     */
    private static final String REGEX = "\\$\\{(.*?)(\\..*?)*\\}";

    /**
     * 复杂表达式的key提取 example:${payReturn.message}---->payReturn
     * 
     * @param rule
     * @return
     */
    public static Set<String> analyzeRule(String rule) {
        Set<String> keys = new HashSet<String>();

        // Example: "${payReturn.message} and ${payOrder}" gives {"payReturn","payOrder"}; a rule
        // with no ${...} gives an empty set, so no provider is called.
        Matcher matcher = Pattern.compile(REGEX).matcher(rule);

        while (matcher.find()) {
            keys.add(matcher.group(1));
        }
        return keys;
    }
}
