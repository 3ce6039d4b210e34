package com.cyvolio.common.web.model;

import com.cyvolio.common.facade.IFacadeCommon;
import com.cyvolio.common.util.FunRef;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.vo.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base of the JSF managed beans (screens) of the admin modules. Form beans and results live in the
 * request: findBean binds a form bean from the request parameters named "name.property",
 * mergeBean and mergePagedDataModel publish results (a page: "datas", "rowcount" and "fliper";
 * the n-th table of a screen adds n to each name). The signed-in operator is the session's
 * UserInfo ("userinfo"); an operation of a screen is allowed when the operator is granted
 * "FunRef.operation".
 */
public abstract class AbstractManagedBean {

	/** The framework's facade: code tables, users, menus. */
	protected static final IFacadeCommon commfacade = IFacadeCommon.INSTANCE;

	protected HttpServletRequest getHttpServletRequest() {
		return (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext().getRequest();
	}

	protected HttpServletResponse getHttpServletResponse() {
		return (HttpServletResponse) FacesContext.getCurrentInstance().getExternalContext().getResponse();
	}

	protected String getContextPath() {
		return getHttpServletRequest().getContextPath();
	}

	protected Object getRequestAttribute(String name) {
		return getHttpServletRequest().getAttribute(name);
	}

	protected void setRequestAttribute(String name, Object value) {
		getHttpServletRequest().setAttribute(name, value);
	}

	protected String findParameter(String name) {
		return getHttpServletRequest().getParameter(name);
	}

	protected long findParamLong(String name) {
		String v = findParameter(name);
		return isEmpty(v) ? 0 : Long.parseLong(v.trim());
	}

	/** The row acted on: the request parameter "seqid". */
	protected String findParamSeqid() {
		return findParameter("seqid");
	}

	/** The checked rows of a list: the request parameter "seqids". */
	protected long[] findParamSeqids() {
		String[] values = getHttpServletRequest().getParameterValues("seqids");
		long[] seqids = new long[values == null ? 0 : values.length];
		for (int i = 0; i < seqids.length; i++) {
			seqids[i] = Long.parseLong(values[i].trim());
		}
		return seqids;
	}

	/**
	 * The form bean under name in the request, made and filled from the request parameters
	 * "name.property" on first use.
	 */
	protected <T> T findBean(Class<T> clazz, String name) {
		Object bean = getRequestAttribute(name);
		if (bean == null) {
			try {
				bean = clazz.newInstance();
			} catch (Exception e) {
				throw new IllegalArgumentException(clazz.getName(), e);
			}
			org.springframework.beans.BeanWrapper wrapper = new org.springframework.beans.BeanWrapperImpl(bean);
			for (Object key : getHttpServletRequest().getParameterMap().keySet()) {
				String param = (String) key;
				if (param.startsWith(name + ".") && wrapper.isWritableProperty(param.substring(name.length() + 1))) {
					wrapper.setPropertyValue(param.substring(name.length() + 1), findParameter(param));
				}
			}
			setRequestAttribute(name, bean);
		}
		return clazz.cast(bean);
	}

	/** The form bean under its class name in lower case. */
	protected <T> T findBean(Class<T> clazz) {
		return findBean(clazz, clazz.getSimpleName().toLowerCase());
	}

	/** The index-th form bean of its class: the class name in lower case followed by index. */
	protected <T> T findBean(Class<T> clazz, int index) {
		return findBean(clazz, clazz.getSimpleName().toLowerCase() + index);
	}

	/** Publishes bean as the index-th of its class (see findBean(Class, int)). */
	protected void mergeBean(Object bean, int index) {
		mergeBean(bean, bean.getClass().getSimpleName().toLowerCase() + index);
	}

	protected void mergeBean(Object bean, String name) {
		setRequestAttribute(name, bean);
	}

	/** Publishes bean under its class name in lower case. */
	protected void mergeBean(Object bean) {
		mergeBean(bean, bean.getClass().getSimpleName().toLowerCase());
	}

	@SuppressWarnings("rawtypes")
	protected void mergePagedDataModel(Sheet sheet, PagedFliper... flipers) {
		for (int i = 0; i < flipers.length; i++) {
			String n = i == 0 ? "" : String.valueOf(i);
			setRequestAttribute("datas" + n, sheet.getDatas());
			setRequestAttribute("rowcount" + n, sheet.getRowcount());
			setRequestAttribute("fliper" + n, flipers[i]);
		}
	}

	/** Paging of the screen's list from the parameters pageNo, pageSize and sortColumn. */
	protected PagedFliper getFliper() {
		return getFliper(0);
	}

	/** Paging of the index-th list of the screen (parameters suffixed with the index). */
	protected PagedFliper getFliper(int index) {
		String n = index == 0 ? "" : String.valueOf(index);
		PagedFliper fliper = new PagedFliper();
		String pageNo = findParameter("pageNo" + n);
		String pageSize = findParameter("pageSize" + n);
		if (isNotEmpty(pageNo)) {
			fliper.setPageNo(Integer.parseInt(pageNo.trim()));
		}
		if (isNotEmpty(pageSize)) {
			fliper.setPageSize(Integer.parseInt(pageSize.trim()));
		}
		// A sort column from the request goes into the list's SQL: only column names, each with asc or desc, are taken.
		String sortColumn = findParameter("sortColumn" + n);
		if (isNotEmpty(sortColumn) && PagedFliper.isSafeSortColumn(sortColumn)) {
			fliper.setSortColumn(sortColumn);
		}
		return fliper;
	}

	protected UserInfo currentUserInfo() {
		return (UserInfo) getHttpServletRequest().getSession().getAttribute("userinfo");
	}

	protected String currentUserLogo() {
		UserInfo user = currentUserInfo();
		return user == null ? null : user.getUserlogno();
	}

	/**
	 * Whether the operator may run operation (add, edit, del, run) on this screen; a screen without
	 * FunRef names no function, so any signed-in operator may.
	 */
	protected boolean isEnableOperate(String operation) {
		UserInfo user = currentUserInfo();
		FunRef ref = getClass().getAnnotation(FunRef.class);
		return user != null && (ref == null || user.isGranted(ref.value() + "." + operation));
	}

	private void authenticate(String operation) {
		if (!isEnableOperate(operation)) {
			throw new SecurityException("operation not allowed: " + operation);
		}
	}

	protected void authenticateAdd() {
		authenticate("add");
	}

	protected void authenticateEdit() {
		authenticate("edit");
	}

	protected void authenticateDel() {
		authenticate("del");
	}

	protected void authenticateRun() {
		authenticate("run");
	}

	/** A message for the page to show in a JavaScript alert ("jsmessage"). */
	protected void alertJS(String message) {
		setRequestAttribute("jsmessage", message);
	}

	protected String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	protected boolean isNotEmpty(String s) {
		return s != null && s.trim().length() > 0;
	}

	protected boolean isEmpty(String s) {
		return !isNotEmpty(s);
	}
}
