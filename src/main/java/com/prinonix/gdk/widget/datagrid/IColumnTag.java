package com.prinonix.gdk.widget.datagrid;

import java.io.Serializable;

import javax.servlet.jsp.JspException;

/**
 * <p>
 * Component Name:IColumnTag.java
 * </p>
 * Description:定义行内列声明接口
 */
public interface IColumnTag extends Serializable {

	/**
	 * 获取ID
	 * 
	 * @return
	 */
	public String getId();

	/**
	 * 获取宽度
	 * 
	 * @return
	 */
	public int getWidth();

	/**
	 * 获取字段值
	 * 
	 * @return
	 */
	public String getField();

	/**
	 * 获取是否为可排序列
	 * 
	 * @return
	 */
	public boolean isSortable();

	/**
	 * 获取是否隐藏列
	 * 
	 * @return
	 */
	public boolean isHide();

	/**
	 * 获取对齐方式
	 * 
	 * @return
	 */
	public String getAlign();

	/**
	 * 获取是否为不换行
	 * 
	 * @return
	 */
	public boolean isNowrap();

	/**
	 * 获取标题，即行内列显示的文字
	 * 
	 * @return
	 */
	public String getTitle();

	/**
	 * 获取行内列内容
	 * 
	 * @return
	 */
	public String getBodyStr();

	/**
	 * 获取行内列的OnClick事件
	 * 
	 * @return
	 */
	public String getOnclick();

	/**
	 * 获取行内列的OnDblClick事件
	 * 
	 * @return
	 */
	public String getOndblclick();

	/**
	 * 获取行内列的OnContextMenu事件
	 * 
	 * @return
	 */
	public String getOncontextmenu();

	/**
	 * 创建行内列dom
	 */
	public void createColumn() throws JspException;

	/**
	 * 复制当前列
	 * 
	 * @param column
	 *            列对象
	 */
	public void copyColumnAttrs(IColumnTag column);

	/**
	 * 复制对象内容
	 * 
	 * @return 返回子类对象自身，注意不是超类对象，泛型用法
	 */
	public <T extends ColumnImplTag> T doCopy();

	/**
	 * Setter method of id
	 * 
	 * @param id
	 *            String to set
	 */
	public void setId(String id);

	/**
	 * Setter method of width
	 * 
	 * @param width
	 *            int to set
	 */
	public void setWidth(int width);

	/**
	 * Setter method of field
	 * 
	 * @param field
	 *            String to set
	 */
	public void setField(String field);

	/**
	 * Setter method of sortable
	 * 
	 * @param sortable
	 *            boolean to set
	 */
	public void setSortable(boolean sortable);

	/**
	 * Setter method of hide
	 * 
	 * @param hide
	 *            boolean to set
	 */
	public void setHide(boolean hide);

	/**
	 * Setter method of align
	 * 
	 * @param align
	 *            String to set
	 */
	public void setAlign(String align);

	/**
	 * Setter method of nowrap
	 * 
	 * @param nowrap
	 *            boolean to set
	 */
	public void setNowrap(boolean nowrap);

	/**
	 * Setter method of title
	 * 
	 * @param title
	 *            String to set
	 */
	public void setTitle(String title);

	/**
	 * Setter method of bodyStr
	 * 
	 * @param bodyStr
	 *            String to set
	 */
	public void setBodyStr(String bodyStr);

	/**
	 * Setter method of onclick
	 * 
	 * @param onclick
	 *            String to set
	 */
	public void setOnclick(String onclick);

	/**
	 * Setter method of ondblclick
	 * 
	 * @param ondblclick
	 *            String to set
	 */
	public void setOndblclick(String ondblclick);

	/**
	 * Setter method of oncontextmenu
	 * 
	 * @param oncontextmenu
	 *            String to set
	 */
	public void setOncontextmenu(String oncontextmenu);

}
