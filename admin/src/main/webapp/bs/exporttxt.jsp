<%@ page contentType="text/plain;charset=UTF-8" pageEncoding="UTF-8" import="java.util.List,com.cyvolio.channel.xlcard.vo.Cardenabled"%><%
response.setHeader("Content-Disposition", "attachment; filename=\"" + session.getAttribute("applynotecd") + ".txt\"");
List<Cardenabled> cards = (List<Cardenabled>) request.getAttribute("cardsList");
if (cards != null) { for (Cardenabled c : cards) { out.print(c.getCardno() + "," + c.getCardpwd() + "," + c.getParvalue() + "," + c.getValiddate() + "\r\n"); } }
%>
