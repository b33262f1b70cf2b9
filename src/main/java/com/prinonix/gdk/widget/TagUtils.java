package com.prinonix.gdk.widget;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * Component Name:TagUtils.java
 * </p>
 * Description:标签公用工具方法
 */
public final class TagUtils {

	/** 随机数生成器 */
	private static final Random RANDOM = new Random();
	/** 随机字符串可用的字母 */
	private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

	/**
	 * No instances are made; every member is static.
	 */
	private TagUtils() {
	}

	/**
	 * 判断字符串是否为空，null及去掉首尾空白后长度为0的字符串都视为空
	 * 
	 * @param str
	 *            字符串
	 * @return 是否为空
	 */
	public static boolean isEmptyString(String str) {
		// trim() drops every character up to U+0020, so " \n\t " counts as empty while " a " does
		// not.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 生成由英文字母组成的随机字符串
	 * 
	 * @param n
	 *            长度
	 * @return 随机字符串
	 */
	public static String randomString(int n) {
		// n must not be negative, since a negative capacity throws; n of 0 gives "".
		StringBuilder sb = new StringBuilder(n);
		for (int i = 0; i < n; i++) {
			sb.append(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
		}
		return sb.toString();
	}

	/**
	 * 生成由数字组成的随机字符串
	 * 
	 * @param n
	 *            长度
	 * @return 随机数字串
	 */
	public static String randomNumber(int n) {
		StringBuilder sb = new StringBuilder(n);
		for (int i = 0; i < n; i++) {
			// Each digit is drawn alone, so leading zeros are kept and the result is a string
			// rather than a number.
			sb.append(RANDOM.nextInt(10));
		}
		return sb.toString();
	}

	/**
	 * 将long型IP转换为点分形式，高位字节在前，如3232235777转为192.168.1.1
	 * 
	 * @param ip
	 *            long型IP
	 * @return IP字符串
	 */
	public static String convertIPToString(long ip) {
		// Each shift and mask takes one byte, highest first: 3232235777 is 0xC0A80101, giving
		// 192.168.1.1. Bits above the low 32 are dropped.
		return new StringBuilder().append((ip >> 24) & 0xFF).append(".").append((ip >> 16) & 0xFF).append(".").append((ip >> 8) & 0xFF).append(".")
				.append(ip & 0xFF).toString();
	}

	/**
	 * 按格式将毫秒时间转换为字符串，使用服务器时区
	 * 
	 * @param millis
	 *            毫秒时间
	 * @param pattern
	 *            SimpleDateFormat格式
	 * @return 时间字符串
	 */
	public static String convertTimeToString(long millis, String pattern) {
		// A new formatter on each call, because SimpleDateFormat is not thread-safe. It uses the
		// JVM's default time zone.
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	/**
	 * 将 &amp; &lt; &gt; &quot; ' 转换为html实体
	 * 
	 * @param str
	 *            字符串
	 * @return 转换后的字符串
	 */
	public static String replaceHtmlChars(String str) {
		if (str == null) {
			return null;
		}
		// "&" is replaced first so the "&" of the entities added after it is not escaped again.
		return str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	/**
	 * 将html实体还原为字符，replaceHtmlChars的逆操作
	 * 
	 * @param str
	 *            字符串
	 * @return 还原后的字符串
	 */
	public static String restoreHtmlChars(String str) {
		if (str == null) {
			return null;
		}
		// &amp; goes last, so that &amp;lt; gives back &lt; and not <.
		return str.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
	}

	/**
	 * 将text中的关键字用formatter包裹，匹配到的文字保持原样，放在formatter的结束标签之前
	 * 
	 * @param text
	 *            字符串
	 * @param keyword
	 *            关键字（普通文字，不是正则表达式）
	 * @param ignoreCase
	 *            是否不区分大小写
	 * @param formatter
	 *            如 &lt;b class="GF-highlight "&gt;&lt;/b&gt;
	 * @return 高亮后的字符串
	 */
	public static String highlight(String text, String keyword, boolean ignoreCase, String formatter) {
		// The formatter is split at its last "</". "<b class=\"x\"></b>" gives open "<b
		// class=\"x\">" and end "</b>". Without "</", the whole formatter is the opening part and
		// end is "".
		int close = formatter.lastIndexOf("</");
		if (close < 0) {
			close = formatter.length();
		}
		String open = formatter.substring(0, close);
		String end = formatter.substring(close);

		// quote() keeps ".", "$" and the like literal. UNICODE_CASE lets non-ASCII letters match
		// across case as well.
		Matcher m = Pattern.compile(Pattern.quote(keyword), ignoreCase ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0).matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			// quoteReplacement stops "$" or "\\" in the matched text or the formatter from being
			// read as group references.
			m.appendReplacement(sb, Matcher.quoteReplacement(new StringBuilder(open).append(m.group()).append(end).toString()));
		}
		m.appendTail(sb);
		return sb.toString();
	}
}
