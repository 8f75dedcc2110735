package com.belravia.flm.broker.utils;

/**
 * <p>Description: 返回结果错误码，错误码为0时，表示返回结果成功，非0时表示返回结果异常。错误码与具体展示的错误信息得以分离，数据返回时只需将错误码
 * 与提示信息定义到常量类中、调用不同的框架级数据返回处理方法即可，减少了错误信息资源之间的重复性
 */
public class ErrorCode {

	/**
	 * 返回数据正常编码
	 */
	public static final int INT_QUERY_DATA_SUCCESS    = 0;
	/**
	 * 返回数据异常编码
	 */
	public static final int INT_QUERY_DATA_ERROR      = 1;
	
	/**
	 * 网络异常编码
	 */
	public static final int INT_NET_DISCONNECT   = 1001001;
	/**
	 * 链接超时
	 */
	public static final int INT_NET_CONNECT_TIME_OUT   = 1001002;
	
	/**
	 * 数据异常编码
	 */
	public static final int INT_DATA_EMPTY      = 2001001;
	/**
	 * 括号数据缺失
	 */
	public static final int INT_DATA_BRACKET      = 2001002;
	/**
	 * 解析数据错误编码
	 */
	public static final int INT_PARSE_FILED_ERROR = 2001003;
	/**
	 * 解析数据缺失编码
	 */
	public static final int INT_PARSE_FILED_EMPTY = 2001004;
}
