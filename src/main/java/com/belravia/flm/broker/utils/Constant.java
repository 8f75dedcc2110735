/*
 * Holds app-wide static values. These cover storage paths under one root folder, file names, build
 * flags, paging and rating numbers, third-party keys, notification codes, status and type code
 * strings, Chinese display words and regular expressions for reading pay-code text. The directory
 * constants are built by concatenating onto STR_APP_ROOT_PATH, so changing that root moves every
 * derived path. Several fields are non-final statics, so any caller can change them at runtime.
 */
package com.belravia.flm.broker.utils;

public class Constant {

	/** 应用程序根目录路径  */
	public static final String STR_APP_ROOT_PATH = "FlmManager";
	/** 应用程序下载目录 */
	public static final String STR_DOWNLOAD_DIR_PATH = STR_APP_ROOT_PATH + "/consumer/download";
	/** 应用程序下载更新文件名 */
	public static final String STR_DOWNLOAD_UPDATE_FILE_NAME = "FlmManager.apk";
	
	/** 应用程序图片缓存目录 */
	public static final String STR_CACHE_IMAGE_DIR_PATH = STR_APP_ROOT_PATH + "/consumer/cache/images";
	/** 应用程序日志文件夹路径 */
	public static final String STR_LOG_CRASH_EXCEPTION_DIR_PATH = STR_APP_ROOT_PATH + "/consumer/logs";
	/** 应用程序其他图片缓存目录 */
	public static final String STR_CACHE_OTHER_IMAGE_DIR_PATH = STR_APP_ROOT_PATH + "/consumer/cache/other";
	/** 应用程序其他图片缓存目录 禁止相册读取图片标记文件 */
	public static final String STR_CACHE_OTHER_IMAGE_NOMEDIA_FILE_NAME = STR_CACHE_OTHER_IMAGE_DIR_PATH + "/.nomedia";
	
	/**
	 * Resolves to FlmManager/consumer/cache/other/ic_third_party_share.png. It sits in the same
	 * folder as the .nomedia marker, which tells Android media scanners to skip that folder.
	 */
	public static final String STR_CACHE_OTHER_IMAGE_SHARE_FILE_NAME = STR_CACHE_OTHER_IMAGE_DIR_PATH + "/" + "ic_third_party_share.png";
	/** 应用程序上传图片缓存目录 */
	public static final String STR_CACHE_UPLOAD_IMAGE_DIR_PATH = STR_APP_ROOT_PATH + "/consumer/cache/upload";
	/** 应用程序上传图片缓存目录 禁止相册读取图片标记文件 */
	public static final String STR_CACHE_UPLOAD_IMAGE_NOMEDIA_FILE_NAME = STR_CACHE_UPLOAD_IMAGE_DIR_PATH + "/.nomedia";
	/** 应用程序上传图片缓存文件名 */
	public static final String STR_CACHE_UPLOAD_IMAGE_FILE_NAME = "temp_upload_photo.png";
	/** 支付码图片缓存文件名  */
	public static final String STR_SAVE_PAY_IN_CODE_FILE_NAME = "FlmManagerPayInCode.png";
	/** 付款码图片缓存文件名  */
	public static final String STR_SAVE_PAY_OUT_CODE_FILE_NAME = "FlmManagerOutCode.png";
	
	// 是否是测试版本
	public static final boolean isTest = false;
	
	/** 是否Release版本 */
	public final static boolean isReleaseVersion = true;
	
	/** 是否需要显示Log */
	public static final boolean isNeedLog = false;
	
	/**
	 * Non-final flag, false by default, which any code can switch at runtime.
	 */
	public static boolean needNewGuide = false;
	
	/**
	 * Both arrays are empty by default, so indexing them before they are reassigned throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int[] ImageResId = {};
	public static int[] TextResId = {};
	/**
	 * Mutable integers that default to 20, 10 and 0, unlike the final constants around them.
	 */
	public static int SCORE_RATING = 20;
	public static int SCORE_RATING_SHOP = 10;
	public static int DEFAULT_SHOP_ID = 0;
	
	/**
	 * Mutable value that defaults to 10.
	 */
	public static int INT_NUMPERPAGE = 10;
	
	public static final String SINA_WEIBO_APP_KEY ="YOUR_SINA_WEIBO_APP_KEY";
	public static final String TENCENT_APP_KEY ="YOUR_TENCENT_APP_KEY";
	public static final String WECHAT_APP_KEY ="YOUR_WECHAT_APP_KEY";
	public static final String WECHAT_SECRET_KEY ="YOUR_WECHAT_SECRET_KEY";
	
	/**
	 * Notification Category
	 */
	public static final String NOTIFICATION_CATEGORY = "ChannelCategory_MallConsumer";
	
	/**
	 * Notification Provider
	 */
	public static final String NOTIFICATION_PROVIDER_IOS = "IOS";
	/**
	 * Provider string for this Android client, kept separate from the IOS provider value above it.
	 */
	public static final String NOTIFICATION_PROVIDER_DEFAULT = "ClientProvider_MallConsumer.Android";
	
	/**
	 * Notification ChannelCode
	 */
	public static final String NOTIFICATION_CHANNEL_BILL = "CowX.Settle.Model.Bill";//bill changed
	/**
	 * Only this bulletin code is listed in NOTIFICATION_CHANNELS below; the bill code above is
	 * not.
	 */
	public static final String NOTIFICATION_CHANNEL_BULLETIN = "CowX.Notification.Model.Bulletin";//bulletin
	
	/**
	 *  Notification ChannelCode Array
	 */
	public static final String[] NOTIFICATION_CHANNELS = {
											NOTIFICATION_CHANNEL_BULLETIN
										};
	
	/**
	 * Mutable value that defaults to 60.
	 */
	public static int INT_SMS_CAPTCHA_EXPIRE = 60;

	/**
	 * The card-type strings are the Chinese words for credit card and savings card. SEX_FEMALE and
	 * SEX_MALE are the plain sex words, and the _FLAG variants are the honorific forms for a woman
	 * and a man.
	 */
	public final static String CARD_TYPE_CREDIT = "信用卡";
	public final static String CARD_TYPE_DEPOSIT = "储蓄卡";
	public final static String SEX_FEMALE = "女";
	public final static String SEX_FEMALE_FLAG = "女士";
	public final static String SEX_MALE = "男";
	public final static String SEX_MALE_FLAG = "先生";
	
	/**
	 * Name of the SharedPreferences file that holds settings.
	 */
	public final static String SHARED_PREFERENCE_SETTINGS_NAME = "Settings";

	/**
	 * 类型 - 微信
	 */
	public static final String VisitorCategory_Wechat = "VisitorCategory_Mall_Wechat";

	/**
	 * 类型 - 新浪
	 */
	public static final String VisitorCategory_Sina = "VisitorCategory_Mall_Sina";

	/**
	 * 类型 - QQ
	 */
	public static final String VisitorCategory_QQ = "VisitorCategory_Mall_QQ";

	/**
	 * 交易状况 - 提交
	 */
	public static final String BillStatus_Submit = "BillStatus_Submit";
	
	/**
	 * 交易状况 - 完成
	 */
	public static final String BillStatus_Complete = "BillStatus_Complete";
	
	/**
	 * 交易状况 - 关闭
	 */
	public static final String BillStatus_Close = "BillStatus_Close";
	
	/**
	 * 交易类型 - 充值
	 */
	public static final String BillType_WalletRecharge = "BillType_WalletRecharge";
	
	/**
	 * 交易类型 - 支付
	 */
	public static final String BillType_WalletPayment = "BillType_WalletPayment";
	
	/**
	 * 交易类型 - 欠款
	 */
	public static final String BillType_WalletDebt = "BillType_WalletDebt";
	
	/**
	 * 交易类型 - 提现
	 */
	public static final String BillType_WalletWithdraw = "BillType_WalletWithdraw";
	
	
	/**
	 * 交易类型 - 打包
	 */
	public static final String BillType_Takeaway = "BillType_Takeaway";
	
	/**
	 * 支付状况 - 支付中
	 */
	public static final String PayStatus_Paying = "PayStatus_Paying";
	
	/**
	 * 支付状况 - 已支付
	 */
	public static final String PayStatus_Paid = "PayStatus_Paid";
	
	/**
	 * 配送方式 - 自助
	 */
	public static final String FreightMode_SelfBuild = "FreightMode_SelfBuild";
	
	/**
	 * 配送方式 - 第三方
	 */
	public static final String FreightMode_ThirdParty = "FreightMode_ThirdParty";
	
	/**
	 * 应用商城订单异常 - 库存不足
	 */
	public static final String MallOrderException_Stock = "MallOrderException_Stock";
	
	/**
	 * 应用商城退换单状况 - 提交
	 */
	public static final String MallReturnStatus_Submit = "MallReturnStatus_Submit";
	
	/**
	 * 应用商城退换单状况 - 受理
	 */
	public static final String MallReturnStatus_Accept = "MallReturnStatus_Accept";
	
	/**
	 * 应用商城退换单状况 - 完成
	 */
	public static final String MallReturnStatus_Complete = "MallReturnStatus_Complete";
	
	/**
	 * 应用商城退换单状况 - 拒绝
	 */
	public static final String MallReturnStatus_Refuse = "MallReturnStatus_Refuse";
	
	/**
	 * 应用商城订单状况 - 提交
	 */
	public static final String MallOrderStatus_Submit = "MallOrderStatus_Submit";
	
	/**
	 * 应用商城订单状况 - 受理
	 */
	public static final String MallOrderStatus_Accept = "MallOrderStatus_Accept";
	
	/**
	 * 应用商城订单状况 - 发货
	 */
	public static final String MallOrderStatus_Send = "MallOrderStatus_Send";
	
	/**
	 * 应用商城订单状况 - 收货
	 */
	public static final String MallOrderStatus_Receive = "MallOrderStatus_Receive";
	
	/**
	 * 应用商城订单状况 - 撤销
	 */
	public static final String MallOrderStatus_Revoke = "MallOrderStatus_Revoke";
	
	/**
	 * 应用商城订单状况 - 完成
	 */
	public static final String MallOrderStatus_Complete = "MallOrderStatus_Complete";
	
	/**
	 * 应用商城订单状况 - 退换
	 */
	public static final String MallOrderStatus_Refund = "MallOrderStatus_Refund";
	
	/**
	 * 绑定方式 - 邮箱
	 */
	public static final String BindMode_Mail = "BindMode_Mail";
	
	/**
	 * 绑定方式 - 手机
	 */
	public static final String BindMode_Mobile = "BindMode_Mobile";
	
	/**
	 * 应用编码
	 * ApplicationCode
	 */
	public static final String APPLICATION_CODE = "ApplicationCategory_House_Agent.Android";
	
	/**
	 * Configuration Code
	 */
	public static final String CONFIGURATION_CODE = "ProviderConfig";
	
	/**
	 * CaptchaMode Code
	 * captcha
	 */
	public static final String CaptchaMode_Mobile = "CaptchaMode_Mobile";
	/**
	 * Second captcha mode code, kept beside CaptchaMode_Mobile as a separate literal.
	 */
	public static final String CaptchaMode_AccountMobile = "CaptchaMode_AccountMobile";
	
	/**
	 * 优惠类型:惠粉
	 */
	public static final String DISCOUNT_TYPE_HUI = "惠";
	/**
	 * 优惠类型:秒杀
	 */
	public static final String DISCOUNT_TYPE_MIAO = "秒";
	
	/**
	 * 默认密码可用字符
	 */
	public static final String PASSWORD_DIGITS_DEFAULT = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ`~!@#$%^&*()-_=+[{]}\\|;:'\",<.>/?";
	
	/**
	 * 楼层单位
	 */
	public static final String FLOOR_UNIT = "层";
	
	/**
	 * 参数编码 - 首页
	 */
	public static final String PARAMETER_CODE_HOME = "Mall.Home";
	
	/**
	 * 类别 - 消费
	 * WalletDetailCategory_XXX
	 */
	public static final String WalletDetailCategory_Consume = "WalletDetailCategory_Consume";
	/**
	 * 类别 - 支付
	 */
	public static final String WalletDetailCategory_Payee = "WalletDetailCategory_Payee";
	/**
	 * 类别 - 收益
	 */
	public static final String WalletDetailCategory_Income = "WalletDetailCategory_Profit";
	/**
	 * 类别 - 充值
	 */
	public static final String WalletDetailCategory_Recharge = "WalletDetailCategory_Recharge";
	/**
	 * 类别 - 退款
	 */
	public static final String WalletDetailCategory_Refund = "WalletDetailCategory_Refund";
	/**
	 * 类别 - 欠款
	 */
	public static final String WalletDetailCategory_Debt= "WalletDetailCategory_Debt";
	/**
	 * 类别 - 收款
	 */
	public static final String WalletDetailCategory_Drawee = "WalletDetailCategory_Drawee";
	/**
	 * 类别 - 提现
	 */
	public static final String WalletDetailCategory_Withdraw = "WalletDetailCategory_Withdraw";

	/**
	 * 支付码 - 收款码 - 标识符定义
	 */
	public static final String STR_PAY_CODE_DRAWEE_FORMAT = "drawee://{0}";
	/**
	 * 支付码 - 收款码 - 标识符过滤
	 */
	public static final String STR_PAY_CODE_DRAWEE_REGEX  = "(?<=drawee://{1}).*";
	public static final String STR_PAY_CODE_DRAWEE_REGEX_ = "(?<=drawee://{1})([a-zA-Z0-9]|[-])+(?=;{1})";
	public static final String STR_PAY_CODE_DRAWEE_REGEX__ = "(?<=drawee://{1}).*?(?=;{1})";
	
	/**
	 * 支付码 - 付款码 - 标识符定义
	 */
	public static final String STR_PAY_CODE_PAYEE_FORMAT = "payee://{0}";
	/**
	 * 支付码 - 付款码 - 标识符过滤
	 */
	public static final String STR_PAY_CODE_PAYEE_REGEX = "(?<=payee://{1}).*";
	public static final String STR_PAY_CODE_PAYEE_REGEX_ = "(?<=payee://{1})([a-zA-Z0-9]|[-])+(?=;{1})";
	public static final String STR_PAY_CODE_PAYEE_REGEX__ = "(?<=payee://{1}).*?(?=;{1})";
	
	/**
	 * 支付码 - 付款码 - 目标过滤
	 */
	public static final String STR_PAY_CODE_TARGET_REGEX = "(?<=target://{1}).*";
	
	/**
	 * 支付码 - 订单号 - 标识符定义
	 */
	public static final String STR_ORDER_CAPTCHA_FORMAT = "order://{0}";
	
	/**
	 * 支付码 - 用户Id - 标识符定义
	 */
	public static final String STR_USER_CAPTCHA_FORMAT = "user://{0}";
	
	/**
	 * 支付码 - 商品 - 目标过滤
	 */
	public static final String STR_PAY_CODE_TARGET_PRODUCT_REGEX = "(?<=product/{1}).*";
	
	/**
	 * 支付码 - 店铺 - 目标过滤
	 */
	public static final String STR_PAY_CODE_TARGET_SHOP_REGEX = "(?<=shop/{1}).*";
	
	/**
	 * 支付码 - 搜索 - 目标过滤
	 */
	public static final String STR_PAY_CODE_TARGET_SEARCH_REGEX = "(?<=search/{1}).*";
	
	/**
	 * Matches an optional http, ftp or https scheme, then a host of at least two dot-separated
	 * word parts, then an optional path. For example, a.b/c matches, because the scheme can be
	 * omitted.
	 */
	public final static String STR_REGEX_URL = "((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?";
	
}
