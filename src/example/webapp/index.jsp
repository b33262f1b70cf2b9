<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.prinonix.gdk.widget.pagination.PagerUtils" %>
<%@ taglib uri="urn:gdk-widget" prefix="g" %>
<%!
	/** 示例数据：46台主机，每行为 名称、IP、负载、最近上线时间 */
	private static final List<Object[]> HOSTS = new ArrayList<Object[]>();
	/** 可排序的字段，依次对应每行的各列 */
	private static final List<String> FIELDS = Arrays.asList("name", "ip", "load", "seen");

	static {
		for (int i = 1; i <= 46; i++) {
			HOSTS.add(new Object[] { String.format("host-%02d", i), 3232235776L + i, (i * 37) % 100, 1767225600000L + i * 3600000L });
		}
	}

	private static String text(String value) {
		return value == null ? "" : value;
	}

	private static int intParam(String value, int def) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return def;
		}
	}
%>
<%
	String sortname = request.getParameter("sortname") == null ? "" : request.getParameter("sortname");
	String sortorder = "DESC".equals(request.getParameter("sortorder")) ? "DESC" : "ASC";
	List<Object[]> hosts = new ArrayList<Object[]>(HOSTS);
	final int col = FIELDS.indexOf(sortname);
	if (col >= 0) {
		Collections.sort(hosts, new Comparator<Object[]>() {
			@SuppressWarnings("unchecked")
			public int compare(Object[] a, Object[] b) {
				return ((Comparable<Object>) a[col]).compareTo(b[col]);
			}
		});
		if ("DESC".equals(sortorder)) {
			Collections.reverse(hosts);
		}
	} else {
		sortname = "";
		sortorder = "";
	}
	PagerUtils pager = new PagerUtils(intParam(request.getParameter("pageno"), 1), intParam(request.getParameter("pagesize"), 10), hosts.size());
	List<Object[]> rows = hosts.subList(Math.max(pager.getFrom() - 1, 0), pager.getTo());
	String ctx = request.getContextPath();
	String groupLabel = "第 " + pager.getFrom() + " - " + pager.getTo() + " 台";
%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8"/>
<title>GDK widget tags</title>
<link rel="stylesheet" type="text/css" href="<%= ctx %>/gdk/gdk.css"/>
<script type="text/javascript" src="<%= ctx %>/webjars/jquery/1.12.4/jquery.min.js"></script>
<script type="text/javascript" src="<%= ctx %>/gdk/gdk.js"></script>
<script type="text/javascript">
	// 示例页面的事件处理：把做了什么写到页面上
	function log(text) {
		$("#log").text(text);
	}
	function cityText(item) {
		return item.name + " (" + item.id + ")";
	}
	function citySelected(item) {
		log("selected " + item.name);
	}
	function cityDeleted(item) {
		log("deleted " + item.name);
	}
</script>
</head>
<body>
<div id="log">ready</div>

<g:toolbar id="tb">
	<g:toolbar-item id="tbNew" label="新建">
		<g:toolbar-dropmenu-item id="dmHost" label="主机" onclick="log('new host')"/>
		<g:toolbar-dropmenu-item id="dmGroup" label="分组" onclick="log('new group')" disabled="true"/>
	</g:toolbar-item>
	<g:toolbar-item id="tbEdit" label="编辑" onclick="log('edit')"/>
	<g:toolbar-item id="tbDel" label="删除" onclick="log('delete')" disabled="true"/>
</g:toolbar>

<g:body-caption label="主机列表" width="800">
<form id="listForm" name="listForm" action="<%= ctx %>/index.jsp" method="get">
	<g:datagrid id="hostGrid" width="640" height="240" formName="listForm" formAction="/index.jsp" sortname="<%= sortname %>" sortorder="<%= sortorder %>">
		<g:gridHeader>
			<g:columnHeader width="100" field="name" sortable="true">名称</g:columnHeader>
			<g:columnHeader width="120" field="ip" sortable="true">IP</g:columnHeader>
			<g:columnHeader width="80" field="load" sortable="true" align="right">负载</g:columnHeader>
			<g:columnHeader width="160" field="seen" sortable="true">最近上线</g:columnHeader>
			<g:columnHeader width="100" field="note" hide="true">备注</g:columnHeader>
		</g:gridHeader>
		<g:gridBody>
			<g:group id="hosts" label="<%= groupLabel %>">
			<% for (Object[] h : rows) { String rowClick = "log('row " + h[0] + "')"; %>
				<g:row id="<%= (String) h[0] %>" onclick="<%= rowClick %>">
					<g:rowColumn width="100" field="name"><%= h[0] %></g:rowColumn>
					<g:rowColumn width="120" field="ip"><g:convertIP value="<%= ((Long) h[1]).longValue() %>"/></g:rowColumn>
					<g:rowColumn width="80" field="load" align="right"><%= h[2] %></g:rowColumn>
					<g:rowColumn width="160" field="seen"><g:convertTime value="<%= ((Long) h[3]).longValue() %>" format="yyyy-MM-dd HH:mm"/></g:rowColumn>
					<g:rowColumn width="100" field="note" hide="true">note <%= h[0] %></g:rowColumn>
				</g:row>
			<% } %>
			</g:group>
		</g:gridBody>
	</g:datagrid>
	<g:pagination id="hostPager" formName="listForm" formAction="/index.jsp" pageNo="<%= pager.getPageNo() %>" pageSize="<%= pager.getPageSize() %>"
		totalRows="<%= pager.getTotalRows() %>" pageSizeRange="5,10,20"/>
</form>
</g:body-caption>

<g:body-caption label="选择">
<form id="pickForm" name="pickForm" action="<%= ctx %>/index.jsp" method="get">
	<g:token-autocomplete id="city" url="/items.jsp" paramName="cities" tipText="输入城市" searchingText="查询中..." noResultsText="没有匹配的城市"
		minChars="1" tokenLimit="3" shownItems="5" formatItem="cityText" onSelect="citySelected" onDelete="cityDeleted">[{"id":1,"name":"Beijing"}]</g:token-autocomplete>
	<g:numericstepper id="qty" mininum="0" maxinum="10" stepSize="2" value="4"/>
	<input id="pickSubmit" type="submit" value="提交"/>
</form>
<div id="picked">cities=<g:replaceHtmlChars><%= text(request.getParameter("cities")) %></g:replaceHtmlChars>; qty=<g:replaceHtmlChars><%= text(request.getParameter("qty")) %></g:replaceHtmlChars></div>
</g:body-caption>

<g:buttonbar id="bbar">
	<g:buttonbar-item id="bbSave" value="保存" onclick="log('save')"/>
	<g:buttonbar-item id="bbDel" value="删除" onclick="log('delete')" disabled="true"/>
	<g:buttonbar-item id="bbCancel" value="取消" ishidden="true"/>
</g:buttonbar>

<g:linkbar id="links">
	<g:linkbar-item id="lkHome" label="首页" onclick="log('home')"/>
	<g:linkbar-item id="lkHelp" label="帮助" onclick="log('help')"/>
	<g:linkbar-item id="lkTop" label="回到顶部" href="/index.jsp"/>
</g:linkbar>

<g:toolbutton id="refreshBtn" label="刷新" onclick="log('refresh ' + this.id)"/>

<div id="convert">
	IP: <g:convertIP value="3232235777"/>,
	Time: <g:convertTime value="1767225600000" format="yyyy-MM-dd"/>
</div>
<div id="replaced"><g:replaceHtmlChars><b>bold</b> & "quoted"</g:replaceHtmlChars></div>
<div id="restored"><g:restoreHtmlChars>&lt;i&gt;italic&lt;/i&gt;</g:restoreHtmlChars></div>
<div id="ellipsis"><g:ellipsis length="10">A rather long sentence that the tag cuts short.</g:ellipsis></div>
<div id="highlight"><g:highlight keyword="java">Java and java, not JavaScript alone.</g:highlight></div>
</body>
</html>
