<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="urn:gdk-widget" prefix="g" %>
<% String c = request.getParameter("case"); %>
<% if ("gridNoHeader".equals(c)) { %><g:datagrid id="g1"><g:gridBody></g:gridBody></g:datagrid><% } %>
<% if ("gridNoBody".equals(c)) { %><g:datagrid id="g2"><g:gridHeader></g:gridHeader></g:datagrid><% } %>
<% if ("acWidth".equals(c)) { %><g:token-autocomplete id="t1" url="/x" width="0"/><% } %>
<% if ("acMinChars".equals(c)) { %><g:token-autocomplete id="t2" url="/x" minChars="0"/><% } %>
<% if ("acTokenLimit".equals(c)) { %><g:token-autocomplete id="t3" url="/x" tokenLimit="0"/><% } %>
<% if ("acShownItems".equals(c)) { %><g:token-autocomplete id="t4" url="/x" shownItems="0"/><% } %>
<% if ("acUrl".equals(c)) { %><g:token-autocomplete id="t5" url=" "/><% } %>
<% if ("pagerPosition".equals(c)) { %><g:pagination id="p1" position="middle"/><% } %>
<% if ("toolbutton".equals(c)) { %>[<g:toolbutton id="badBtn" label="x" icoPosition="middle"/>]<g:toolbutton id="okBtn" label="y" icoPosition="Right "/><% } %>
