<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" trimDirectiveWhitespaces="true" %>
<html><head><meta name="VIP_BFB_PAYMENT" content="BAIFUBAO"/></head><body>${msg}</body></html>
