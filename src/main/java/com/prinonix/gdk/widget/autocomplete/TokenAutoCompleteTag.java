/*
 * Renders an autocomplete input that collects tokens, as a text input followed by an inline script
 * that calls the TokenAutoComplete jQuery plugin with an options object built from the tag's
 * attributes. The container calls doStartTag, which asks for the body to be buffered. It then
 * calls doAfterBody, which merges the body with any initData attribute into one JSON array. Last
 * it calls doEndTag, which prints the input and the script and then clears initData. Options left
 * unset are left out of the script, so the plugin's own defaults apply to them.
 */
package com.prinonix.gdk.widget.autocomplete;

import com.prinonix.gdk.widget.TagUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Token风格的AutoComplete查询框
 */
public class TokenAutoCompleteTag extends BodyTagSupport {
    private static final long serialVersionUID = -31130768197471974L;

    /**
     * 组件的编号
     */
    private String id;

    /**
     * 组件对应的后台URL地址
     */
    private String url;

    /**
     * 组件宽度,默认200
     */
    private int width = 200;

    /**
     * 提示文字
     */
    private String tipText;

    /**
     * 无选项时显示的文字
     */
    private String noResultsText;

    /**
     * 查询中的提示文字
     */
    private String searchingText;

    /**
     * 是否缓存
     */
    private boolean cache = true;

    /**
     * 显示下拉列表的选项数量，超出后滚动显示
     */
    private int shownItems = -1;

    /**
     * 查询数据时参数的名称
     */
    private String paramName;

    /**
     * 查询的关键字参数名
     */
    private String queryParam;

    /**
     * 显示查询前需要的字符数量
     */
    private int minChars = -1;

    /**
     * 最多可输入的token数量
     */
    private int tokenLimit = -1;

    /**
     * 初期会显示的token数据，就是list of {id:'', name:'',value:''}这样的格式的json串
     */
    private String initData;

    /**
     * 下拉列表内容的格式化函数，返回string
     * <p>
     * 
     * <pre>
     * <code>
     * function(data){
     *   return 'test';
     * }
     * </code>
     * </pre>
     */
    private String formatItem;

    /**
     * 选择列表项时的回调函数
     * <p>
     * 例如：
     * 
     * <pre>
     * <code>
     * function(data){
     * 	// data示例：
     * 	{'id':1,'name':'testname','value':'testvalue1'}
     * }
     * </code>
     * </pre>
     */
    private String onSelect;

    /**
     * 删除token时的回调函数
     * <p>
     * 例如：
     * 
     * <pre>
     * <code>
     * function(data){
     * 	// data示例：
     * 	{'id':1,'name':'testname','value':'testvalue1'}
     * }
     * </code>
     * </pre>
     */
    private String onDelete;

    @Override
    public int doEndTag() throws JspException {
        // The input goes out ahead of the script so the element is already in the page when the
        // inline script looks it up by id, and both are written in a single print.
        StringBuilder sb = new StringBuilder();
        sb.append(spellTextField());
        sb.append(spellJS());
        try {
            this.pageContext.getOut().print(sb.toString());
        } catch (IOException e) {
            throw new JspException(e);
        }
        // doAfterBody adds the body to initData: a pooled handler must not carry it to its next tag
        this.initData = null;

        return SKIP_BODY;
    }

    @Override
    public int doAfterBody() throws JspException {
        // The result starts empty, so a blank body adds nothing, and trimming drops the whitespace
        // around the body before the initData attribute is appended after it.
        String result = "";
        String bodyContent = this.getBodyContent().getString();

        if (!TagUtils.isEmptyString(bodyContent)) {
            result = bodyContent.trim();
        }

        if (!TagUtils.isEmptyString(this.initData)) {
            result += this.initData.trim();
        }

        if (!TagUtils.isEmptyString(result)) {
            // Joins the body's array and the attribute's array into one. Example: body [{id:1}]
            // plus attribute [{id:2}] gives [{id:1}][{id:2}], and replacing each ][ with a comma
            // yields [{id:1},{id:2}].
            this.initData = result.replaceAll("]\\[", ",");
        } else {
            // When both sources are empty, initData is cleared so that spellJS leaves out the
            // initData option.
            this.initData = null;
        }

        return SKIP_BODY;
    }

    @Override
    public int doStartTag() throws JspException {
        /*
         * 返回值不为SKIP_BODY和EVAL_BODY_INCLUDE时，标签内容会被缓存，doAfterBody()里才能获得
         */
        return EVAL_BODY_BUFFERED;
    }

    /**
     * The same id is used as both id and name, so the form submits the field under that id and the
     * script's #id selector finds it.
     */
    private String spellTextField() {
        StringBuilder sb = new StringBuilder("<input type=\"text\" id=\"").append(this.id).append(
                "\" name=\"").append(this.id).append("\"/>");
        return sb.toString();
    }

    /**
     * 拼接出Javascript代码,初始化该自动补齐查询框
     * 
     * @return Javscript代码
     */
    private String spellJS() {
        StringBuilder s = new StringBuilder();
        // The context path is put in front of url, which setUrl keeps starting with '/'; context
        // path /app and url /search give "/app/search".
        String contextPath = ((HttpServletRequest) pageContext.getRequest()).getContextPath();
        s.append("<script type=\"text/javascript\">");
        // With id tags this opens $("#tags").TokenAutoComplete("/app/search", { and the options
        // are appended after it.
        s.append("$(\"#").append(this.id).append("\").").append("TokenAutoComplete(")
                .append("\"").append(contextPath).append(url).append("\"").append(", {");
        // id is always the first option, so every later option can begin with its own comma.
        s.append("id:'").append(this.id).append("'");

        if (this.width > 0) {
            s.append(",width:").append(this.width);
        }

        // Text options are put in single quotes exactly as given.
        if (!TagUtils.isEmptyString(tipText)) {
            s.append(",tipText:'").append(tipText).append("'");
        }

        if (!TagUtils.isEmptyString(noResultsText)) {
            s.append(",noResultsText:'").append(noResultsText).append("'");
        }

        if (!TagUtils.isEmptyString(searchingText)) {
            s.append(",searchingText:'").append(searchingText).append("'");
        }

        // minChars, tokenLimit and shownItems start at -1 and their setters reject values below 1,
        // so each one is written only after it has been set.
        if (this.minChars > 0) {
            s.append(",minChars:").append(minChars);
        }

        if (tokenLimit > 0) {
            s.append(",tokenLimit:").append(tokenLimit);
        }

        if (!TagUtils.isEmptyString(paramName)) {
            s.append(",paramName:'").append(paramName).append("'");
        }

        if (!TagUtils.isEmptyString(queryParam)) {
            s.append(",queryParam:'").append(queryParam).append("'");
        }

        // cache is written on every call, true unless setCache(false) was called.
        s.append(",cache:").append(this.cache);

        if (this.shownItems > 0) {
            s.append(",shownItems:").append(shownItems);
        }

        // initData is appended unquoted, as a JavaScript array literal.
        if (!TagUtils.isEmptyString(initData)) {
            s.append(",initData:").append(initData);
        }

        // formatItem names a function that is called inside a wrapper; for formatItem myFormat the
        // option becomes function( data ){return myFormat(data);}.
        if (!TagUtils.isEmptyString(formatItem)) {
            s.append(",formatItem:function( data ){");
            s.append("return ").append(formatItem).append("(data);");
            s.append("}");
        }

        // onSelect and onDelete are wrapped like formatItem but without return, so whatever they
        // return is dropped.
        if (!TagUtils.isEmptyString(onSelect)) {
            s.append(",onSelect:function( data ){");
            s.append(onSelect).append("(data);");
            s.append("}");
        }

        if (!TagUtils.isEmptyString(onDelete)) {
            s.append(",onDelete:function( data ){");
            s.append(onDelete).append("(data)");
            s.append("}");
        }

        // Closes the options object, the plugin call and the script element.
        s.append("});");
        s.append("</script>");
        return s.toString();
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
    	// Rejecting widths of zero or less keeps width positive, so spellJS writes the width
    	// option.
    	if(width <= 0){
    		throw new IllegalArgumentException("TokenAutoComplete's width must be > 0!");
    	}
        
        this.width = width;
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public String getNoResultsText() {
        return noResultsText;
    }

    public void setNoResultsText(String noResultsText) {
        this.noResultsText = noResultsText;
    }

    public String getSearchingText() {
        return searchingText;
    }

    public void setSearchingText(String searchingText) {
        this.searchingText = searchingText;
    }

    public int getMinChars() {
        return minChars;
    }

    public void setMinChars(int minChars) {
    	if(minChars <1){
    		throw new IllegalArgumentException("TokenAutoComplete's minChars must be >= 1!");
    	}
        this.minChars = minChars;
    }

    public int getTokenLimit() {
        return tokenLimit;
    }

    public void setTokenLimit(int tokenLimit) {
    	if(tokenLimit <= 0){
    		throw new IllegalArgumentException("TokenAutoComplete's tokenLimit must be > 0!");
    	}
        this.tokenLimit = tokenLimit;
    }

    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public int getShownItems() {
        return shownItems;
    }

    public void setShownItems(int shownItems) {
    	if(shownItems <= 0){
    		throw new IllegalArgumentException("TokenAutoComplete's shownItems must be > 0!");
    	}
        this.shownItems = shownItems;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getQueryParam() {
        return queryParam;
    }

    public void setQueryParam(String queryParam) {
        this.queryParam = queryParam;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
    	// An empty url fails when the attribute is set, not when the tag renders.
    	if(TagUtils.isEmptyString(url)){
    		throw new IllegalArgumentException("TokenAutoComplete's url should not be empty!");
    	}
        // Adds the leading slash that the join in spellJS relies on, so search becomes /search.
        if (!url.startsWith("/")) {
            url = "/" + url;
        }
        this.url = url;
    }

    public String getInitData() {
        return initData;
    }

    /**
     * A value set here is joined in doAfterBody after the tag body, and doEndTag clears it after
     * rendering.
     */
    public void setInitData(String initData) {
        this.initData = initData;
    }

    public String getFormatItem() {
        return formatItem;
    }

    public void setFormatItem(String formatItem) {
        this.formatItem = formatItem;
    }

    public String getOnSelect() {
        return onSelect;
    }

    public void setOnSelect(String onSelect) {
        this.onSelect = onSelect;
    }

    public String getOnDelete() {
        return onDelete;
    }

    public void setOnDelete(String onDelete) {
        this.onDelete = onDelete;
    }

}
