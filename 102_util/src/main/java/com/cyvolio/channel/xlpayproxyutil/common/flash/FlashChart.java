/*
 * Serializable bag of chart display settings: titles, axis names, colours, font sizes, line
 * thickness, a showPoint flag, and three string fields holding the value, series-name and x-axis
 * label lists. Every setting is kept as an unparsed string except lineThickness (default 2) and
 * showPoint (default true). xName starts as "时间" and the rest as "". Several setters take a
 * parameter whose name differs from the field and assign without this. The capitalisation of the
 * getters fixes the JavaBeans property names that callers see.
 */
package com.cyvolio.channel.xlpayproxyutil.common.flash;

import java.io.Serializable;

public class FlashChart implements Serializable {
	/**
	 * Keep this value fixed; changing it breaks deserialization of instances serialized with it.
	 */
	private static final long serialVersionUID = 489954604486285337L;
	private String yName = ""; // Y轴名称
	private String xName = "时间";// X轴名称
	private String title = ""; // 标题
	private String titleCorler = ""; // 标题颜色
	private String titleSize = ""; // 标题大小
	private String tipColor = ""; // 填充区域底色
	private int lineThickness = 2; // 线条粗细
	private String lineColor = ""; // 线条颜色
	/**
	 * IfosData and LinesData start with a capital letter, but their accessors
	 * getIfosData/getLinesData still give bean properties named ifosData and linesData.
	 */
	private String IfosData = ""; // 值列表
	private String barColor = ""; // 填充区域底色
	private String bgColor = ""; // 背景色
	private String LinesData = ""; // 曲线名称列表
	private String xDayDatas = ""; // 月份（天数）列表
	private String yNameSize = ""; //坐标轴文字大小
	private String yNameColor = ""; // 坐标轴文字颜色
	private String labelDataColor = ""; //面板标识文字色
	private String labelDataSize = ""; //面板标识文字大小
	
	private String showAllSize = "";//是否显示所有值标签及大小
	private String showAllColor = "";//是否显示所有值标签及颜色
	private String showCurrentSize = "";//是否显示当前值标签及大小
	private String showCurrentColor = "";//是否显示当前值标签及颜色
	private String tagColor = "";//值标签颜色
	private String tagSize = "";//值标签大小
	private boolean showPoint = true;//显示当前指标值标签
	
	

	/**
	 * The JavaBeans Introspector keeps a name as written when its first two letters are capitals,
	 * so this pair exposes the property "YName", not "yName". The same holds for XName, XDayDatas,
	 * YNameSize and YNameColor.
	 */
	public String getYName() {
		return yName;
	}

	/**
	 * Assigns without this because the parameter is called name; renaming the parameter to yName
	 * would turn this into a self-assignment and leave the field unchanged.
	 */
	public void setYName(String name) {
		yName = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitleCorler() {
		return titleCorler;
	}

	public void setTitleCorler(String titleCorler) {
		this.titleCorler = titleCorler;
	}

	public String getTitleSize() {
		return titleSize;
	}

	public void setTitleSize(String titleSize) {
		this.titleSize = titleSize;
	}

	public String getTipColor() {
		return tipColor;
	}

	public void setTipColor(String tipColor) {
		this.tipColor = tipColor;
	}

	public int getLineThickness() {
		return lineThickness;
	}

	public void setLineThickness(int lineThickness) {
		this.lineThickness = lineThickness;
	}

	public String getLineColor() {
		return lineColor;
	}

	public void setLineColor(String lineColor) {
		this.lineColor = lineColor;
	}
	
	public String getIfosData() {
		return IfosData;
	}

	public void setIfosData(String ifosData) {
		IfosData = ifosData;
	}

	public String getBarColor() {
		return barColor;
	}

	public void setBarColor(String barColor) {
		this.barColor = barColor;
	}

	public String getBgColor() {
		return bgColor;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public String getLinesData() {
		return LinesData;
	}

	public void setLinesData(String linesData) {
		LinesData = linesData;
	}

	public String getXDayDatas() {
		return xDayDatas;
	}

	/**
	 * The field xDayDatas differs from the parameter dayDatas, so the bare assignment reaches the
	 * field; the list format is not checked here.
	 */
	public void setXDayDatas(String dayDatas) {
		xDayDatas = dayDatas;
	}

	public String getYNameSize() {
		return yNameSize;
	}

	public void setYNameSize(String nameSize) {
		yNameSize = nameSize;
	}

	public String getYNameColor() {
		return yNameColor;
	}

	public void setYNameColor(String nameColor) {
		yNameColor = nameColor;
	}

	public String getLabelDataColor() {
		return labelDataColor;
	}

	public void setLabelDataColor(String labelDataColor) {
		this.labelDataColor = labelDataColor;
	}

	public String getLabelDataSize() {
		return labelDataSize;
	}

	public void setLabelDataSize(String labelDataSize) {
		this.labelDataSize = labelDataSize;
	}
	
	
	
	public String getShowAllSize() {
		return showAllSize;
	}

	public void setShowAllSize(String showAllSize) {
		this.showAllSize = showAllSize;
	}

	public String getShowAllColor() {
		return showAllColor;
	}

	public void setShowAllColor(String showAllColor) {
		this.showAllColor = showAllColor;
	}

	public String getShowCurrentSize() {
		return showCurrentSize;
	}

	public void setShowCurrentSize(String showCurrentSize) {
		this.showCurrentSize = showCurrentSize;
	}

	public String getShowCurrentColor() {
		return showCurrentColor;
	}

	public void setShowCurrentColor(String showCurrentColor) {
		this.showCurrentColor = showCurrentColor;
	}

	public String getTagColor() {
		return tagColor;
	}

	public void setTagColor(String tagColor) {
		this.tagColor = tagColor;
	}

	public String getTagSize() {
		return tagSize;
	}

	public void setTagSize(String tagSize) {
		this.tagSize = tagSize;
	}

	public String getXName() {
		return xName;
	}

	public void setXName(String name) {
		xName = name;
	}

	/**
	 * Uses get rather than is for a boolean; the bean introspector accepts both, so the property
	 * is still showPoint.
	 */
	public boolean getShowPoint() {
		return showPoint;
	}

	public void setShowPoint(boolean showPoint) {
		this.showPoint = showPoint;
	}

	
	
	
	
	
}
