/*
 * Fixed set of evaluation outcome codes. Each constant pairs a short code string with a readable
 * message, and EvalEngine copies ERROR_02, ERROR_05 and ERROR_06 into failing results.
 */
package com.cyvolio.channel.riskcontrol.evaluator.constants;

public enum EvaluationCode {  

		/** 订单核查成功 */
		SUCCESS_00("S00", "核查成功"),

		/** 已下订单未付款 */
		IGNORE_00("I00", "已下订单未付款"),
		
		/**通知引擎状态为 F */
		IGNORE_03("I03", "通知引擎状态为F"),
		
		/** 订单找不到 */
		ERROR_01("E01", "掉单"),
		
		/** 系统或第三方接口异常 */
		ERROR_02("E02", "系统或第三方接口异常"), 
		
		/** 通知引擎状态为 F */
		ERROR_03("E03", "通知引擎状态为F"), 

		/** 接口回传错误信息为空，未知异常 */
		ERROR_04("E04", "接口回传错误信息为空，未知异常"),
				
		/** 调用第三方接口异常返回null */
		ERROR_05("E05", "调用第三方接口异常返回null"), 
		
		/** 无成功订单 */
		ERROR_06("E06", "无成功订单"),	
		
		/** 未知错误 */
		ERROR_99("E99", "系统未知错误")
		
		;
		
        
        private String code;
		
		private String message;
		
		
		EvaluationCode(String code, String message) {
			
			this.code    = code;
			this.message = message;
		}
		


		public String getCode() {
			return code;
		}

		/**
		 * The setters change the single shared enum constant, so every later caller of getCode or
		 * getMessage in the process sees the new value.
		 */
		public void setCode(String code) {
			this.code = code;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}
	
}
