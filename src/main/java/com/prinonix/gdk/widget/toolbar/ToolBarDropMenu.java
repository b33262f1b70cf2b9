package com.prinonix.gdk.widget.toolbar;

/**
 * 工具条 下拉菜单，包裹ToolBarDropMenuItemTag输出的菜单行
 */
public class ToolBarDropMenu {

	/**
	 * 生成下拉菜单的表格
	 * 
	 * @param id
	 *            工具条菜单项的Id，下拉菜单表格的Id为 tbi-dmt-{id}
	 * @param rows
	 *            下拉菜单行(&lt;tr&gt;)
	 * @return 下拉菜单html
	 */
	public static String createDropMenu(String id, String rows) {
		StringBuilder sb = new StringBuilder();
		// id and rows are inserted as given, without escaping. rows must already be <tr> markup.
		sb.append("<table id=\"tbi-dmt-").append(id).append("\" class=\"tbi-dm-table\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
		// The table id is "tbi-dmt-" plus the item id, e.g. tbi-dmt-tbNew.
		sb.append("<tbody>").append(rows).append("</tbody>");
		sb.append("</table>");
		return sb.toString();
	}
}
