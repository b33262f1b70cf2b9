<%@ page contentType="application/json; charset=UTF-8" pageEncoding="UTF-8" trimDirectiveWhitespaces="true" %>
<%!
	/** token-autocomplete 的示例数据 */
	private static final String[] CITIES = { "Beijing", "Shanghai", "Shenzhen", "Guangzhou", "Hangzhou", "Nanjing", "Chengdu", "Chongqing", "Wuhan", "Xiamen" };
%>
<%
	// 返回名称中含有 q 的城市：[{"id":1,"name":"Beijing"}, ...]
	String q = request.getParameter("q") == null ? "" : request.getParameter("q").toLowerCase();
	StringBuilder sb = new StringBuilder("[");
	for (int i = 0; i < CITIES.length; i++) {
		if (CITIES[i].toLowerCase().contains(q)) {
			sb.append(sb.length() > 1 ? "," : "").append("{\"id\":").append(i + 1).append(",\"name\":\"").append(CITIES[i]).append("\"}");
		}
	}
	out.print(sb.append("]").toString());
%>
