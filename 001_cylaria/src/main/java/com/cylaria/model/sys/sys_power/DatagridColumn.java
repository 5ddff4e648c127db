/*
 * One column description carried in DataGrid.columns. width is a primitive int, so an unset width
 * is 0 rather than null, while field, title, hidden and align stay null until set.
 */
package com.cylaria.model.sys.sys_power;

import java.io.Serializable;

/**
 * 表格的一列
 */
public class DatagridColumn implements Serializable {

	private static final long serialVersionUID = 1L;

	private String field;

	private String title;

	private int width;

	private String hidden;

	private String align;

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public String getHidden() {
		return hidden;
	}

	public void setHidden(String hidden) {
		this.hidden = hidden;
	}

	public String getAlign() {
		return align;
	}

	public void setAlign(String align) {
		this.align = align;
	}
}
